/*
 * Splits a format bit mask into its individual bits, for logging.
 */
package app.barcode;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns scanner options into the form the event log records.
 */
public final class BarcodeOptionsMapper {
    private BarcodeOptionsMapper() {
    }

    /** The single format bits set in the mask, lowest first. */
    public static List<Integer> toLogOptions(int formats) {
        List<Integer> result = new ArrayList<>();
        // The loop stops after bit 31, because shifting 1<<31 left once more gives 0. For example,
        // mask 5 (binary 101) yields [1, 4].
        for (int bit = 1; bit != 0; bit <<= 1) {
            if ((formats & bit) != 0) {
                result.add(bit);
            }
        }
        return result;
    }
}
