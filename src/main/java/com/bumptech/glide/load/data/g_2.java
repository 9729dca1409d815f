package com.bumptech.glide.load.data;

/** Rewinds a data source so it can be read again from the start. */
public interface g_2 {
    /** Releases what the rewinder holds. */
    void a();

    /** Rewinds the data and returns it. */
    Object f();
}
