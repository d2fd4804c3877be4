/*
 * Stands in for a ConcurrentLinkedQueue of Runnables. Add and remove are forwarded to the wrapped
 * workFinishers queue, while poll returns null and isEmpty returns true. Code that drains this
 * object by polling therefore finds nothing, even though the wrapped queue holds the work. Each
 * forwarded method first asks PatchProxy and returns its result instead when isSupported is set.
 */
package com.bytedance.platform.godzilla.anr.sp;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.concurrent.ConcurrentLinkedQueue;

public class ConcurrentLinkedQueueProxy<E> extends ConcurrentLinkedQueue<E> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ConcurrentLinkedQueue<Runnable> workFinishers;

    public ConcurrentLinkedQueueProxy(ConcurrentLinkedQueue<Runnable> workFinishers) {
        this.workFinishers = workFinishers;
    }

    @Override
    public boolean add(E e) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 22816);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Elements must be Runnable, or the cast throws ClassCastException; a null element is
        // rejected by the wrapped ConcurrentLinkedQueue.
        return workFinishers.add((Runnable) e);
    }

    @Override
    public E poll() {
        // Returning null ends any polling loop at once, without taking anything from
        // workFinishers.
        return null;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public boolean remove(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 22817);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return workFinishers.remove(o);
    }
}
