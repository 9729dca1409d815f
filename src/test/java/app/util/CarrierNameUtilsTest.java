/*
 * Tests CarrierNameUtils, which turns the SIM operator code reported by TelephonyManager into a
 * carrier name. A known code gives a seeded name that is then kept for the process, other codes
 * are looked up in its tables, and a code found nowhere falls back to a fixed text. Robolectric's
 * shadow TelephonyManager supplies the operator code and the SIM state.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CarrierNameUtilsTest {

    /**
     * getCarrierName keeps its result in static fields for the whole process, so each test clears
     * both the name and the cache to stay independent of test order.
     */
    @After
    public void forget() {
        CarrierNameUtils.carrierName = null;
        CarrierNameUtils.carrierCache.clear();
    }

    /**
     * Sets the operator code on the shadow and returns the same manager, so a test can change the
     * code or SIM state later.
     */
    private static TelephonyManager simWithOperator(Context context, String operator) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSimOperator(operator);
        return tm;
    }

    @Test
    public void chinaCodeGivesSeededNameAndIsKeptForTheProcess() {
        Context context = RuntimeEnvironment.getApplication();
        TelephonyManager tm = simWithOperator(context, "46001");

        assertEquals("中国联通", CarrierNameUtils.getCarrierName(context));

        shadowOf(tm).setSimOperator("46000");
        // Changing the SIM code afterwards has no effect: the name found first is returned again
        // from the static field.
        assertEquals("中国联通", CarrierNameUtils.getCarrierName(context));
    }

    @Test
    public void foreignCodeIsFoundInTheTables() {
        Context context = RuntimeEnvironment.getApplication();
        TelephonyManager tm = simWithOperator(context, "310740");

        // lookupCarrierName takes the code and manager directly and does not go through the
        // process-wide name.
        assertEquals("Telemetrix Inc.", CarrierNameUtils.lookupCarrierName("310740", tm));
    }

    @Test
    public void unknownCodeFallsBackToTheSystemName() {
        Context context = RuntimeEnvironment.getApplication();
        TelephonyManager tm = simWithOperator(context, "99999");
        // With no SIM and an unlisted code, the lookup returns the fixed fallback text rather than
        // null.
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_ABSENT);

        assertEquals("未知", CarrierNameUtils.lookupCarrierName("99999", tm));
    }
}
