// Stand-in for the common utility weak container (outside code): a set of weakly held items.
package com.bytedance.common.utility.collection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class c<T> implements Iterable<T> {
    private final Map<T, Boolean> items = new WeakHashMap<>();

    /** Adds an item. */
    public synchronized void a(T item) {
        if (item != null) items.put(item, Boolean.TRUE);
    }

    /** Removes an item. */
    public synchronized void b(T item) {
        if (item != null) items.remove(item);
    }

    /** Removes every item. */
    public synchronized void a() {
        items.clear();
    }

    /** True when empty. */
    public synchronized boolean b() {
        return items.isEmpty();
    }

    /** True when the item is held. */
    public synchronized boolean c(T item) {
        return item != null && items.containsKey(item);
    }

    @Override
    public synchronized Iterator<T> iterator() {
        List<T> copy = new ArrayList<>(items.keySet());
        return copy.iterator();
    }
}
