package backend;

/**
 * Outcome of a backend request.
 */
public enum c_2 {
    OK,
    TRANSIENT_ERROR,
    FATAL_ERROR,
    INVALID_PAYLOAD
}
