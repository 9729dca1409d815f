package sorting;

import java.util.Collections;
import java.util.List;

import util.sort.PriorityComparator;

/** Orders a session's outputs: preview and stream-sharing first, encoder surfaces last. */
public final class SurfaceSorter {
    /** Sorts the SurfaceEntry list in place. */
    @SuppressWarnings("unchecked")
    public void sort(List<?> outputs) {
        Collections.sort(outputs, new PriorityComparator(this, 0));
    }
}
