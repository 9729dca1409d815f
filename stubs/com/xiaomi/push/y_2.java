// Stand-in for the push SDK's environment setting (1 is the production environment).
package com.xiaomi.push;

public final class y_2 {
    public static volatile int env = 1;

    public static int a_5() {
        return env;
    }
}
