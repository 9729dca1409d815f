// Stands in for ML Kit's bundled protobuf-lite GeneratedMessageLite.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the generated messages. zzg(method, a, b) is each message's dispatch: 1 initialized
 * state, 2 set it, 3 message info, 4 new instance, 5 new builder, 6 default instance.
 */
public abstract class zzeh {
    /** Default instance of each registered message class. */
    public static final ConcurrentHashMap<Class<?>, zzeh> defaultInstances = new ConcurrentHashMap<>();

    protected zzeh() {
    }

    public abstract Object zzg(int method, Object arg1, Object arg2);

    /** Registers the default instance of a message class. */
    public static void zzV(Class<?> type, zzeh defaultInstance) {
        defaultInstances.put(type, defaultInstance);
    }

    /** The schema of a message: its default instance, encoded info and field entries. */
    public static Object zzS(zzeh defaultInstance, String info, Object[] fields) {
        return new MessageInfo(defaultInstance, info, fields);
    }

    /** A new empty repeated field. */
    public static zzeo zzP() {
        return new zzeo();
    }

    /** Message schema as returned by zzS. */
    public static final class MessageInfo {
        public final zzeh defaultInstance;
        public final String info;
        public final Object[] fields;

        MessageInfo(zzeh defaultInstance, String info, Object[] fields) {
            this.defaultInstance = defaultInstance;
            this.info = info;
            this.fields = fields;
        }
    }
}
