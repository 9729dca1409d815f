package sorting;

/**
 * Orders a session's outputs (PriorityComparator mode 0): preview and stream-sharing first,
 * encoder surfaces last.
 */
public final class SurfaceSorter {
}
