/*
 * Wraps a LinkedList of pending Runnable work so that add goes to mRealList under a shared lock,
 * while clear and clone depend on the calling thread. On the main looper thread, or a thread named
 * mThreadName, clear hands off to SpFlusher.clearQueuedWork and clone returns an empty list, so
 * that caller receives no queued work. On other threads both act on mRealList under the same lock.
 * Each method first defers to PatchProxy when it reports isSupported.
 */
package com.bytedance.platform.godzilla.anr.sp;

import android.os.Looper;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.LinkedList;

public class LinkedListProxyForWorks<E> extends LinkedList<E> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private LinkedList<Runnable> mRealList;
    private String mThreadName;
    /**
     * Static, so every instance shares one monitor, and add, clear and clone on any instance
     * exclude each other.
     */
    private static final Object LOCK = new Object();

    public LinkedListProxyForWorks(LinkedList<Runnable> list, String name) {
        mRealList = list;
        mThreadName = name;
    }

    @Override
    public boolean add(E e) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 22820);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        synchronized (LOCK) {
            return mRealList.add((Runnable) e);
        }
    }

    @Override
    public void clear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22821).isSupported) {
            return;
        }
        if (letItGo()) {
            // On these threads mRealList is not cleared directly; the request goes to SpFlusher
            // instead.
            SpFlusher.clearQueuedWork();
        } else {
            synchronized (LOCK) {
                mRealList.clear();
            }
        }
    }

    @Override
    public Object clone() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22823);
        if (result.isSupported) {
            return result.result;
        }
        // The copy made by super.clone() is discarded; the returned list comes from the branch
        // below.
        super.clone();
        if (letItGo()) {
            return new LinkedList<E>();
        } else {
            synchronized (LOCK) {
                // Copying under LOCK keeps a concurrent add from changing mRealList during the
                // copy; the caller gets a new list it can iterate.
                return new LinkedList<>(mRealList);
            }
        }
    }

    /**
     * 不让处理处理 clear 和 clone
     *
     * @return true if can let it go
     */
    private boolean letItGo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22822);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // From the main thread the first test is true and the name is not checked; from any other
        // thread whose name differs, both tests fail. A null mThreadName never matches, because
        // equals(null) is false.
        return Looper.getMainLooper() == Looper.myLooper() || Thread.currentThread().getName().equals(mThreadName);
    }
}
