/*
 * Exposes a List<FeatureItem> through the read-only List interface and forwards every query to a
 * wrapped list. Each method first calls PatchProxy.proxy with its arguments, this instance, the
 * shared quickRedirect and its own constant. When the returned object reports isSupported, its
 * result is cast and returned; otherwise the wrapped list answers. indexOf, lastIndexOf and
 * contains delegate to the public indexOfItem, lastIndexOfItem and containsItem helpers, so they
 * pass two proxy checks, while get passes only the one inside getItem.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.merchant.model

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

/**
 * <pre>
 * desc   : 只读List
 * </pre>
 */

class ReadOnlyList : List<FeatureItem> {
    /**
     * Holds the very list given to the constructor, not a copy, so later changes made to that list
     * through another reference show up here too.
     */
    private val items: List<FeatureItem>

    constructor(mList: List<FeatureItem>) {
        items = mList
    }

    /**
     * When the proxy is not supported, the range checks and any exception for a bad fromIndex or
     * toIndex come from the wrapped list's own subList.
     */
    override fun subList(fromIndex: Int, toIndex: Int): List<FeatureItem> {
        return PatchProxy.proxy(arrayOf<Any>(fromIndex, toIndex), this, quickRedirect, false, 59656).let {
            if (it.isSupported) {
                it.result as List<FeatureItem>
            } else {
                items.subList(fromIndex, toIndex)
            }
        }
    }

    /**
     * If this proxy is not supported, indexOfItem runs its own check before searching. For items
     * [a, b, a], indexOf(a) gives 0 and lastIndexOf(a) gives 2, and an element that is not present
     * gives -1.
     */
    override fun indexOf(element: FeatureItem): Int {
        return PatchProxy.proxy(arrayOf(element), this, quickRedirect, false, 59678).let {
            if (it.isSupported){
                it.result as Int
            } else{
                indexOfItem(element)
            }
        }
    }

    override fun listIterator(): ListIterator<FeatureItem> {
        return PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 59679).let {
            if (it.isSupported) {
                it.result as ListIterator<FeatureItem>
            } else {
                items.listIterator()
            }
        }
    }

    /**
     * The index must lie in 0..size, and the returned iterator starts just before that position in
     * the wrapped list.
     */
    override fun listIterator(index: Int): ListIterator<FeatureItem> {
        return PatchProxy.proxy(arrayOf<Any>(index), this, quickRedirect, false, 59676).let {
            if (it.isSupported) {
                it.result as ListIterator<FeatureItem>
            } else {
                items.listIterator(index)
            }
        }
    }

    override fun lastIndexOf(element: FeatureItem): Int {
         return PatchProxy.proxy(arrayOf(element), this, quickRedirect, false, 59654).let {
             if (it.isSupported){
                 it.result as Int
             } else {
                 lastIndexOfItem(element)
             }
         }
    }

    override fun contains(element: FeatureItem): Boolean {
         return PatchProxy.proxy(arrayOf(element), this, quickRedirect, false, 59674).let {
             if (it.isSupported){
                 it.result as Boolean
             } else {
                 containsItem(element)
             }
         }
    }

    /**
     * Has no proxy check of its own; getItem makes the only one, and an index outside 0 until size
     * throws from the wrapped list.
     */
    override fun get(index: Int): FeatureItem {
        return getItem(index)
    }

    override fun containsAll(elements: Collection<FeatureItem>): Boolean {
        return PatchProxy.proxy(arrayOf<Any>(elements), this, quickRedirect, false, 59653).let {
            if (it.isSupported) {
                it.result as Boolean
            } else {
                items.containsAll(elements)
            }
        }
    }

    override fun isEmpty(): Boolean {
        return PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 59663).let {
            if (it.isSupported) {
                it.result as Boolean
            } else {
                items.isEmpty()
            }
        }
    }

    override fun iterator(): Iterator<FeatureItem> {
        return PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 59675).let {
            if (it.isSupported) {
                it.result as Iterator<FeatureItem>
            } else {
                items.iterator()
            }
        }
    }

    /**
     * Read from the wrapped list on each access rather than cached, so it tracks changes made to
     * that list.
     */
    override val size: Int
        get() = PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 59665).let {
            if (it.isSupported) {
                it.result as Int
            } else {
                items.size
            }
        }

    fun getItem(index: Int): FeatureItem {
        return PatchProxy.proxy(arrayOf<Any>(index), this, quickRedirect, false, 59666).let {
            if (it.isSupported) {
                it.result as FeatureItem
            } else {
                items[index]
            }
        }
    }

    fun containsItem(element: FeatureItem): Boolean {
        return PatchProxy.proxy(arrayOf(element), this, quickRedirect, false, 59655).let {
            if (it.isSupported) {
                it.result as Boolean
            } else {
                items.contains(element)
            }
        }
    }

    fun indexOfItem(element: FeatureItem): Int {
        return PatchProxy.proxy(arrayOf(element), this, quickRedirect, false, 59671).let {
            if (it.isSupported) {
                it.result as Int
            } else {
                items.indexOf(element)
            }
        }
    }

    fun lastIndexOfItem(element: FeatureItem): Int {
        return PatchProxy.proxy(arrayOf(element), this, quickRedirect, false, 59681).let {
            if (it.isSupported) {
                it.result as Int
            } else {
                items.lastIndexOf(element)
            }
        }
    }

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
