/*
 * Reports whether a network is connected and names its kind for the analytics uploader.
 * getNetworkType asks ConnectivityManager for the active network and, on a mobile network,
 * getCarrierNetworkType maps the TelephonyManager network type to a generation string. "NULL"
 * means no connection or an unknown type.
 */
package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/** Network state for the uploader: "NULL", "WIFI", "2G", "3G", "4G" or "5G". */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    private static NetworkInfo activeInfo(Context context) {
        // A missing ConnectivityManager is treated like no active network.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        try {
            NetworkInfo info = activeInfo(context);
            return info != null && info.isConnected();
        } catch (Exception e) {
            com.bumptech.glide.AnalyticsLog.printStackTrace(e);
            return false;
        }
    }

    /** "WIFI" on Wi-Fi, the mobile generation on a mobile network, else "NULL". */
    public static String getNetworkType(Context context) {
        NetworkInfo info = activeInfo(context);
        // A network that exists but is not connected also gives "NULL".
        if (info == null || !info.isConnected()) {
            return "NULL";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        // Types other than Wi-Fi and mobile give "NULL". Unlike isNetworkAvailable, this method
        // does not catch exceptions from activeInfo, so they reach the caller.
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? getCarrierNetworkType(context) : "NULL";
    }

    /** Mobile generation of the telephony network type; "NULL" when unknown or not readable. */
    public static String getCarrierNetworkType(Context context) {
        int type;
        try {
            // A failed lookup, including a null TelephonyManager, gives "NULL" instead of
            // throwing.
            type = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkType();
        } catch (Exception e) {
            return "NULL";
        }
        // Groups the TelephonyManager network type constants by generation; IWLAN counts as 4G,
        // and unknown or unlisted types fall to default and give "NULL".
        switch (type) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            default:
                return "NULL";
        }
    }
}
