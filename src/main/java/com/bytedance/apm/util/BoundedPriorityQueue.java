/*
 * Keeps only the largest elements offered, up to a fixed capacity, in a PriorityQueue ordered
 * ascending by natural order, so the head is always the smallest kept element and the one to
 * evict. offer fills the queue until it holds capacity elements, then admits only elements larger
 * than the head. toSortedList copies the contents out in ascending order. Every method, and the
 * comparator, first asks PatchProxy and returns its result instead when isSupported is true.
 */
package com.bytedance.apm.util;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.PriorityQueue;

public class BoundedPriorityQueue<E extends Comparable> {
    public static ChangeQuickRedirect quickRedirect;
    private int capacity;
    private PriorityQueue<E> queue;

    public BoundedPriorityQueue(int capacity) {
        // A capacity of zero or less throws IllegalStateException, so every instance has room for
        // at least one element.
        if (capacity > 0) {
            this.capacity = capacity;
            // The comparator uses natural order, which makes this a min-heap: peek and poll give
            // the smallest kept element.
            this.queue = new PriorityQueue<>(capacity, new Comparator<E>() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public int compare(E first, E second) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{first, second}, this, quickRedirect, false, 4427);
                    if (result.isSupported) {
                        return ((Integer) result.result).intValue();
                    }
                    return first.compareTo(second);
                }
            });
            return;
        }
        throw new IllegalStateException();
    }

    // Keeps the largest elements: once full, a larger element replaces the smallest one.
    public void offer(E element) {
        if (!PatchProxy.proxy(new Object[]{element}, this, quickRedirect, false, 4431).isSupported) {
            if (this.queue.size() < this.capacity) {
                this.queue.add(element);
            } else if (element.compareTo((Object) this.queue.peek()) > 0) {
                this.queue.poll();
                this.queue.add(element);
            }
        }
    }

    public List<E> toSortedList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 4430);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Iterating a PriorityQueue gives heap order, not sorted order, so the contents are copied
        // to a new list and sorted ascending; the queue itself is left unchanged.
        ArrayList arrayList = new ArrayList(this.queue);
        Collections.sort(arrayList);
        return arrayList;
    }

    public int size() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 4429);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return this.queue.size();
    }

    public void clear() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 4428).isSupported) {
            this.queue.clear();
        }
    }
}
