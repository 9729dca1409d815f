/*
 * Orders objects in one of two ways, picked by mode. Mode 0 sorts SurfaceEntry items by their
 * surface's container class: preview and stream-sharing surfaces come first, MediaCodec surfaces
 * last and all others in between. Any other mode treats source as a Scorer and orders items from
 * the highest score to the lowest.
 */
package util.sort;

import capture.SurfaceEntry;

import scoring.Scorer;

import sorting.SurfaceSorter;

import streamsharing.StreamSharingCase;

import app.adapter.PreviewUseCase;

import android.media.MediaCodec;

import java.util.Comparator;

public final class PriorityComparator implements Comparator {
    public final Object source;
    public final int mode;

    public PriorityComparator(Object source, int mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        int firstPriority;
        int secondPriority;
        switch (this.mode) {
            case 0:
                // Lower priority sorts first; MediaCodec outputs go last.
                SurfaceEntry first = (SurfaceEntry) lhs;
                SurfaceEntry second = (SurfaceEntry) rhs;
                ((SurfaceSorter) this.source).getClass();
                Class firstClass = first.surface.containerClass;
                if (firstClass == MediaCodec.class) {
                    firstPriority = 2;
                } else {
                    // Rank 0 for PreviewUseCase and StreamSharingCase, 1 for any other class. For
                    // example, a preview entry against a MediaCodec entry gives 0 - 2 = -2, so the
                    // preview entry sorts first.
                    firstPriority = firstClass != PreviewUseCase.class && firstClass != StreamSharingCase.class ? 1 : 0;
                }
                Class secondClass = second.surface.containerClass;
                if (secondClass == MediaCodec.class) {
                    secondPriority = 2;
                } else {
                    secondPriority = secondClass != PreviewUseCase.class && secondClass != StreamSharingCase.class ? 1 : 0;
                }
                return firstPriority - secondPriority;
            default:
                Scorer scorer = (Scorer) this.source;
                // Subtracting the left score from the right one gives descending order. For
                // example, scores of 5 for lhs and 3 for rhs return -2, so lhs sorts first.
                return scorer.score(rhs) - scorer.score(lhs);
        }
    }
}
