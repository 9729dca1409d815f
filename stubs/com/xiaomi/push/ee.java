// Stand-in for the push SDK's command names.
package com.xiaomi.push;

public enum ee {
    COMMAND_REGISTER("register");

    public final String a_5;

    ee(String name) {
        this.a_5 = name;
    }
}
