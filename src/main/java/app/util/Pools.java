package app.util;

import A.W_2;

public abstract class Pools {
    /**
     * One shared instance for the whole process, created when the class loads.
     */
    public static final W_2 POOL = new W_2(3);
}
