// Stand-in for the push SDK's setting keys.
package com.xiaomi.push;

public enum gl {
    OcVersionCheckFrequency(1);

    private final int key;

    gl(int key) {
        this.key = key;
    }

    public int a() {
        return key;
    }
}
