/*
 * Small string helpers: of starts a StringBuilder that already holds its arguments so callers can
 * keep appending, and withPrefix joins a prefix and a number.
 */
package com.huawei.hms.aaid.utils;

/** Shared StringBuilder starters of the SDK. */
public final class StringBuilders {
    private StringBuilders() {
    }

    /** A builder holding a, b and c in that order. */
    public static StringBuilder of(String a, String b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    /** prefix followed by value. */
    public static String withPrefix(int value, String prefix) {
        // For example, withPrefix(7, "id") gives "id7".
        return prefix + value;
    }

    /** A builder holding s. */
    public static StringBuilder of(String s) {
        return new StringBuilder().append(s);
    }
}
