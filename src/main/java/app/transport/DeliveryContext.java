package app.transport;

import s3.e_2;

/**
 * Where events go: the backend by name, its extras and the delivery priority.
 */
public final class DeliveryContext {
    public final String backendName;
    public final byte[] extras;
    public final e_2 priority;

    public DeliveryContext(String backendName, byte[] extras, e_2 priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }
}
