/*
 * Callback interface for a resource that must be released after its work fails.
 */
package common;

/** Something to close when the work it served has failed. */
public interface ClosableResource {
    void close();
}
