/*
 * Keeps a thread-safe set of elements that are held only weakly, so an element drops out once
 * nothing else references it. Elements are stored as keys of a WeakHashMap whose values are all
 * one shared marker object, and every access locks that map. Iteration works on a snapshot, so the
 * map may change while a caller is still iterating.
 */
package com.evsaria.android.utils.collection;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;

public class WeakSet<E> implements Iterable<E> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final WeakHashMap<E, Object> map;
    /**
     * Single value stored under every key; only whether a key is present matters.
     */
    private final Object sentinel;

    public WeakSet() {
        map = new WeakHashMap<E, Object>();
        sentinel = new Object();
    }

    public void add(E element) {
        final WeakHashMap<E, Object> map = this.map;
        if (PatchProxy.proxy(new Object[]{element}, this, changeQuickRedirect, false, 82409).isSupported) {
            return;
        }
        // A null element is never put into the map, so the set never holds null.
        if (element == null) {
            synchronized (map) {
                map.size();
            }
            return;
        }
        synchronized (map) {
            map.put(element, sentinel);
        }
    }

    @Override
    public Iterator<E> iterator() {
        final WeakHashMap<E, Object> map = this.map;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82412);
        if (proxyResult.isSupported) {
            return (Iterator<E>) proxyResult.result;
        }

        // size is read under the lock, as reading it expunges collected entries from the map.
        ArrayList<E> list;
        synchronized (map) {
            list = new ArrayList<E>(map.size());
            for (E element : map.keySet()) {
                if (element != null) {
                    list.add(element);
                }
            }
        }
        // The iterator walks a copied list, so calling remove on it leaves the set unchanged.
        return list.iterator();
    }

}
