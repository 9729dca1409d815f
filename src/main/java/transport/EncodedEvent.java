/*
 * Immutable record of one encoded transport event; all six values are stored as given, and the map
 * is kept by reference.
 */
package transport;

import java.util.Map;

/**
 * A transport event ready to store: its transport, optional event code, payload, wall and uptime
 * timestamps and automatic metadata.
 */
public final class EncodedEvent {
    public final String transportName;
    /**
     * Boxed so that null can mean no event code.
     */
    public final Integer code;
    public final EncodedPayload encodedPayload;
    public final long eventMillis;
    public final long uptimeMillis;
    public final Map<String, String> autoMetadata;

    public EncodedEvent(String transportName, Integer code, EncodedPayload encodedPayload, long eventMillis, long uptimeMillis, Map<String, String> autoMetadata) {
        this.transportName = transportName;
        this.code = code;
        this.encodedPayload = encodedPayload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.autoMetadata = autoMetadata;
    }
}
