/*
 * Keeps the default instance and a second instance obtained by calling zzg(4, null, null) on the
 * default instance and casting the result to zzeh. Both are final, and the second is built once,
 * in the constructor.
 */
package builders;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;

/**
 * Builder of a message: starts from a new instance of the default instance's class.
 */
public final class MessageBuilder {
    public final zzeh defaultInstance;
    public final zzeh instance;

    public MessageBuilder(zzeh defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.instance = (zzeh) defaultInstance.zzg(4, null, null);
    }
}
