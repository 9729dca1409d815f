// Stands in for ML Kit's internal hook run when a task ends.
package com.google.android.gms.internal.mlkit_common;

import java.util.concurrent.atomic.AtomicInteger;

/** Counts the ML Kit tasks that ended. */
public final class zzrr {
    public static final AtomicInteger ended = new AtomicInteger();

    private zzrr() {
    }

    public static void zza() {
        ended.incrementAndGet();
    }
}
