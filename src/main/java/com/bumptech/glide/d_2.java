package com.bumptech.glide;

/** Static helpers shared by the app's enums and parsers. */
public final class d_2 {
    private d_2() {
    }

    /** The entries of an enum, from its {@code values()} array. */
    public static <E extends Enum<E>> c6.a_2<E> E(E[] values) {
        return new c6.a_2<>(values);
    }
}
