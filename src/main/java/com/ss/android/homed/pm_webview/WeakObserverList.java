/*
 * Set of observers stored as weak keys of a WeakHashMap, each mapped to one shared marker object.
 * Registering does not keep an observer alive, and an observer that is collected drops out of the
 * set. Registering the same observer twice keeps a single entry.
 */
package com.ss.android.homed.pm_webview;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;

public class WeakObserverList<E> implements Iterable<E> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final WeakHashMap<E, Object> observers = new WeakHashMap<>();
    private final Object presentValue = new Object();

    public void register(E obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 64359).isSupported) return;
        // A null observer is ignored and the map is left unchanged.
        if (obj == null) {
            observers.size();
            return;
        }
        observers.put(obj, presentValue);
    }

    public void unregister(E obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 64364).isSupported) return;
        if (obj == null) {
            observers.size();
            return;
        }
        observers.remove(obj);
    }

    @Override
    public Iterator<E> iterator() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64362);
        if (proxyResult.isSupported) {
            return (Iterator<E>) proxyResult.result;
        }
        // Iteration runs over a copy taken now, so observers can register or unregister while
        // callers iterate. The order follows the hash map, not registration order.
        ArrayList<E> objects = new ArrayList<>(observers.size());
        for (E obj : observers.keySet()) {
            if (obj != null) {
                objects.add(obj);
            }
        }
        return objects.iterator();
    }
}
