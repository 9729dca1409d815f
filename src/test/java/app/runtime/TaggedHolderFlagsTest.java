/*
 * Checks that a TaggedHolder built with 3 collects flags through addIf, keeping a flag only when
 * its condition is true, and exposes the result as a FlagCollector in its value field.
 */
package app.runtime;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import flags.FlagCollector;

@RunWith(RobolectricTestRunner.class)
public class TaggedHolderFlagsTest {

    @Test
    public void flagSetBuilderAddsOnlyFlagsWhoseConditionHolds() {
        TaggedHolder builder = new TaggedHolder(3);

        builder.addIf(5, true);
        builder.addIf(7, false);

        FlagCollector flags = (FlagCollector) builder.value;
        assertTrue(flags.get(5));
        assertFalse(flags.get(7));
    }
}
