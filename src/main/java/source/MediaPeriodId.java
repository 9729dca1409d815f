/*
 * Value object identifying a media period. equals and hashCode both use all four fields, so equal
 * ids hash alike and the class can key hash-based collections.
 */
package source;

import java.util.Objects;

/** Identifies a media period: its uid and, for ads, the ad group and index. */
public final class MediaPeriodId {
    public final Object periodUid;
    public final int adGroupIndex;
    public final int adIndexInAdGroup;
    /** For content periods, the ad group after this period (-1 for none). */
    public final int nextAdGroupIndex;

    public MediaPeriodId(Object periodUid, int adGroupIndex, int adIndexInAdGroup, int nextAdGroupIndex) {
        this.periodUid = periodUid;
        this.adGroupIndex = adGroupIndex;
        this.adIndexInAdGroup = adIndexInAdGroup;
        this.nextAdGroupIndex = nextAdGroupIndex;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MediaPeriodId)) {
            return false;
        }
        MediaPeriodId id = (MediaPeriodId) other;
        // periodUid is dereferenced directly, so it must be non-null. Two ids that differ only in
        // nextAdGroupIndex are unequal.
        return periodUid.equals(id.periodUid) && adGroupIndex == id.adGroupIndex
                && adIndexInAdGroup == id.adIndexInAdGroup && nextAdGroupIndex == id.nextAdGroupIndex;
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes the three ints and combines them with the uid in a fixed order, which
        // matches the fields equals compares.
        return Objects.hash(periodUid, adGroupIndex, adIndexInAdGroup, nextAdGroupIndex);
    }
}
