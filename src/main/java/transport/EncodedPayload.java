/*
 * Immutable pairing of payload bytes with the name of their encoding; the array is kept by
 * reference, not copied.
 */
package transport;

/**
 * An event's payload bytes and the name of their encoding.
 */
public final class EncodedPayload {
    public final String encoding;
    public final byte[] bytes;

    public EncodedPayload(String encoding, byte[] bytes) {
        this.encoding = encoding;
        this.bytes = bytes;
    }
}
