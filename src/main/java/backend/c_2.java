package backend;

/**
 * Outcome of a backend request.
 */
public enum c_2 {
    OK,
    FATAL_ERROR
}
