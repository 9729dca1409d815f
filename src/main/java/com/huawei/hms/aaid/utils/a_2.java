package com.huawei.hms.aaid.utils;

/** Shared StringBuilder starters of the SDK. */
public final class a_2 {
    private a_2() {
    }

    /** A builder holding a, b and c in that order. */
    public static StringBuilder l(String a, String b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    /** prefix followed by value. */
    public static String e(int value, String prefix) {
        return prefix + value;
    }

    /** A builder holding s. */
    public static StringBuilder j(String s) {
        return new StringBuilder().append(s);
    }
}
