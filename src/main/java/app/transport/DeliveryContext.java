/*
 * An immutable value of three parts: backend name, extras bytes and priority. The extras array is
 * kept as passed, without a copy, and no field is checked for null.
 */
package app.transport;

import s3.Priority;

/**
 * Where events go: the backend by name, its extras and the delivery priority.
 */
public final class DeliveryContext {
    public final String backendName;
    public final byte[] extras;
    public final Priority priority;

    public DeliveryContext(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }
}
