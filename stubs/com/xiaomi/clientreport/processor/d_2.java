// Stand-in for the push SDK's client-report store: keeps the items until they are taken for upload.
package com.xiaomi.clientreport.processor;

import java.util.ArrayList;
import java.util.List;

public final class d_2 {
    private final List<Object> items = new ArrayList<>();

    public synchronized void a(Object item) {
        items.add(item);
    }

    public synchronized int count() {
        return items.size();
    }

    /** Removes and returns every stored item. */
    public synchronized List<Object> drain() {
        List<Object> out = new ArrayList<>(items);
        items.clear();
        return out;
    }
}
