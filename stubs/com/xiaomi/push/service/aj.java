// Stand-in for the push SDK's message-id source.
package com.xiaomi.push.service;

import com.xiaomi.push.bc;

import java.util.concurrent.atomic.AtomicInteger;

public final class aj {
    private static final String PREFIX = bc.a(5) + "-";
    private static final AtomicInteger COUNTER = new AtomicInteger();

    /** A new message id, unique within the process. */
    public static String a() {
        return PREFIX + COUNTER.incrementAndGet();
    }

    /** A new register-request id. */
    public static String b() {
        return bc.a(4) + a();
    }
}
