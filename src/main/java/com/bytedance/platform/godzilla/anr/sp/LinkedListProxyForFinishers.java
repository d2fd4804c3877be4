/*
 * Applies the same forwarding to a LinkedList of Runnables: add and remove reach mRealList, and
 * poll returns null, so a caller polling this list gets nothing back. Unlike the queue version,
 * isEmpty is not overridden. It reports this object's own inherited storage, which the overridden
 * add never fills.
 */
package com.bytedance.platform.godzilla.anr.sp;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.LinkedList;

public class LinkedListProxyForFinishers<E> extends LinkedList<E> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private LinkedList<Runnable> mRealList;

    public LinkedListProxyForFinishers(LinkedList<Runnable> list) {
        mRealList = list;
    }

    @Override
    public boolean add(E e) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 22818);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The cast throws ClassCastException for any element that is not a Runnable.
        return mRealList.add((Runnable) e);
    }

    @Override
    public E poll() {
        return null;
    }

    @Override
    public boolean remove(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 22819);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return mRealList.remove(o);
    }

}
