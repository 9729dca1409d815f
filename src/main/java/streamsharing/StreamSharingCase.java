/*
 * Has a private constructor and no members, so it is never instantiated.
 */
package streamsharing;

/** The use case that shares one camera stream between several use cases; named as a config target class. */
public final class StreamSharingCase {
    private StreamSharingCase() {
    }
}
