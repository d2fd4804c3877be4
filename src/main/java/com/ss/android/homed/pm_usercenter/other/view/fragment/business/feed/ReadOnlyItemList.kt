/*
 * Wraps a List<ValueItem> so it can serve as both a Kotlin List and a ValueList. Most List members
 * forward to the ValueList ones: size goes through count, get through getItem, and contains,
 * indexOf and lastIndexOf through their Item counterparts, which read the wrapped list. Iterators,
 * isEmpty, containsAll and subList read the wrapped list directly, so a proxy-supplied count or
 * containsItem does not change them. Every member except get begins with a PatchProxy check, and a
 * supported result is returned instead.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.feed

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect

// Read-only list view; the mutating java.util.List methods are generated to throw UnsupportedOperationException.
class ReadOnlyItemList(mList: List<ValueItem>) : List<ValueItem>, ValueList {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


    /**
     * Keeps the caller's list as given, with no copy. If that list is mutable, changes made
     * through another reference show up here.
     */
    private val items = mList

    override fun listIterator(): ListIterator<ValueItem> {
        var redirect: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 60856)
        if (redirect.isSupported)
            return redirect.result as ListIterator<ValueItem>
        return items.listIterator()
    }

    override fun listIterator(index: Int): ListIterator<ValueItem> {
        var redirect: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(index), this, changeQuickRedirect, false, 60854)
        if (redirect.isSupported)
            return redirect.result as ListIterator<ValueItem>
        return items.listIterator(index)
    }

    override fun iterator(): Iterator<ValueItem> {
        var redirect: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 60853)
        if (redirect.isSupported)
            return redirect.result as Iterator<ValueItem>
        return items.iterator()
    }

    /**
     * Goes through count() rather than items.size, so a proxied count also changes size.
     */
    override val size: Int
        get() {
            var redirect: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 60859)
            if (redirect.isSupported)
                return redirect.result as Int
            return count()
        }

    /**
     * There is no proxy check here; the only one runs in getItem, which this forwards to.
     */
    override fun get(index: Int): ValueItem {
        return getItem(index)
    }

    /**
     * Returns -1 when the element is absent. For items [a, b, a], indexOf(a) is 0 while
     * lastIndexOf(a) is 2.
     */
    override fun indexOf(element: ValueItem): Int {
        var redirect: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 60855)
        if (redirect.isSupported)
            return redirect.result as Int
        return indexOfItem(element)
    }

    /**
     * Reads items directly instead of calling count(), so it can disagree with size only when
     * count is proxied.
     */
    override fun isEmpty(): Boolean {
        var redirect: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 60843)
        if (redirect.isSupported)
            return redirect.result as Boolean
        return items.isEmpty()
    }

    override fun lastIndexOf(element: ValueItem): Int {
        var redirect: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 60835)
        if (redirect.isSupported)
            return redirect.result as Int
        return lastIndexOfItem(element)
    }

    override fun contains(element: ValueItem): Boolean {
        var redirect: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 60852)
        if (redirect.isSupported)
            return redirect.result as Boolean
        return containsItem(element)
    }

    /**
     * Checks the wrapped list directly and skips containsItem; an empty collection gives true.
     */
    override fun containsAll(elements: Collection<ValueItem>): Boolean {
        var redirect: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(elements), this, changeQuickRedirect, false, 60834)
        if (redirect.isSupported)
            return redirect.result as Boolean
        return items.containsAll(elements)
    }

    override fun count(): Int {
        var redirect: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 60845)
        if (redirect.isSupported)
            return redirect.result as Int
        return items.size
    }

    /**
     * The index must be within 0 until count(). An out-of-range index fails at items[index] with
     * the wrapped list's exception.
     */
    override fun getItem(index: Int): ValueItem {
        var redirect: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(index), this, changeQuickRedirect, false, 60833)
        if (redirect.isSupported)
            return redirect.result as ValueItem
        return items[index]
    }

    override fun containsItem(element: ValueItem): Boolean {
        var redirect: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 60858)
        if (redirect.isSupported)
            return redirect.result as Boolean
        return items.contains(element)
    }

    override fun indexOfItem(element: ValueItem): Int {
        var redirect: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 60861)
        if (redirect.isSupported)
            return redirect.result as Int
        return items.indexOf(element)
    }

    override fun lastIndexOfItem(element: ValueItem): Int {
        var redirect: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 60860)
        if (redirect.isSupported)
            return redirect.result as Int
        return items.lastIndexOf(element)
    }

    /**
     * Returns the wrapped list's own sub-list rather than a ReadOnlyItemList, so the result is not
     * a ValueList.
     */
    override fun subList(fromIndex: Int, toIndex: Int): List<ValueItem> {
        var redirect: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(fromIndex, toIndex), this, changeQuickRedirect, false, 60838)
        if (redirect.isSupported)
            return redirect.result as List<ValueItem>
        return items.subList(fromIndex, toIndex)
    }

}
