/*
 * Two outcomes of a backend request: success, or an error treated as fatal.
 */
package backend;

/**
 * Outcome of a backend request.
 */
public enum ResponseStatus {
    OK,
    FATAL_ERROR
}
