package com.ss.android.homed.pm_usercenter.other.subpage.info.merchant.model

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

/**
 * <pre>
 * desc   : 只读List
 * </pre>
 */

class ReadOnlyList : List<notifyAdvisoryBubbleAutoExpandPrepare> {
    /**
     * Holds the given list itself, not a copy, so later changes to that list show through here.
     */
    private val items: List<notifyAdvisoryBubbleAutoExpandPrepare>

    constructor(mList: List<notifyAdvisoryBubbleAutoExpandPrepare>) {
        items = mList
    }

    override fun subList(fromIndex: Int, toIndex: Int): List<notifyAdvisoryBubbleAutoExpandPrepare> {
        // Every overridden member first asks PatchProxy; when it reports isSupported, the patched
        // result is returned in place of the local logic.
        return PatchProxy.proxy(arrayOf<Any>(fromIndex, toIndex), this, quickRedirect, false, 59656).let {
            if (it.isSupported) {
                it.result as List<notifyAdvisoryBubbleAutoExpandPrepare>
            } else {
                // The returned view comes straight from items, so index bounds and out-of-range
                // errors follow that list.
                items.subList(fromIndex, toIndex)
            }
        }
    }

    override fun indexOf(element: notifyAdvisoryBubbleAutoExpandPrepare): Int {
        return PatchProxy.proxy(arrayOf(element), this, quickRedirect, false, 59678).let {
            if (it.isSupported){
                it.result as Int
            } else{
                // Goes through indexOfItem rather than items directly, so a patch on either member
                // takes effect.
                indexOfItem(element)
            }
        }
    }

    override fun listIterator(): ListIterator<notifyAdvisoryBubbleAutoExpandPrepare> {
        return PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 59679).let {
            if (it.isSupported) {
                it.result as ListIterator<notifyAdvisoryBubbleAutoExpandPrepare>
            } else {
                items.listIterator()
            }
        }
    }

    override fun listIterator(index: Int): ListIterator<notifyAdvisoryBubbleAutoExpandPrepare> {
        return PatchProxy.proxy(arrayOf<Any>(index), this, quickRedirect, false, 59676).let {
            if (it.isSupported) {
                it.result as ListIterator<notifyAdvisoryBubbleAutoExpandPrepare>
            } else {
                items.listIterator(index)
            }
        }
    }

    override fun lastIndexOf(element: notifyAdvisoryBubbleAutoExpandPrepare): Int {
         return PatchProxy.proxy(arrayOf(element), this, quickRedirect, false, 59654).let {
             if (it.isSupported){
                 it.result as Int
             } else {
                 // Routed through lastIndexOfItem so both proxy entries apply; returns -1 when the
                 // element is absent.
                 lastIndexOfItem(element)
             }
         }
    }

    override fun contains(element: notifyAdvisoryBubbleAutoExpandPrepare): Boolean {
         return PatchProxy.proxy(arrayOf(element), this, quickRedirect, false, 59674).let {
             if (it.isSupported){
                 it.result as Boolean
             } else {
                 // Routed through containsItem, which carries its own proxy check.
                 containsItem(element)
             }
         }
    }

    /**
     * get has no proxy check of its own and relies on getItem, so patching getItem covers both.
     */
    override fun get(index: Int): notifyAdvisoryBubbleAutoExpandPrepare {
        return getItem(index)
    }

    override fun containsAll(elements: Collection<notifyAdvisoryBubbleAutoExpandPrepare>): Boolean {
        return PatchProxy.proxy(arrayOf<Any>(elements), this, quickRedirect, false, 59653).let {
            if (it.isSupported) {
                it.result as Boolean
            } else {
                // An empty elements collection yields true, as for any List.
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

    override fun iterator(): Iterator<notifyAdvisoryBubbleAutoExpandPrepare> {
        return PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 59675).let {
            if (it.isSupported) {
                it.result as Iterator<notifyAdvisoryBubbleAutoExpandPrepare>
            } else {
                items.iterator()
            }
        }
    }

    override val size: Int
        get() = PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 59665).let {
            if (it.isSupported) {
                it.result as Int
            } else {
                items.size
            }
        }

    fun getItem(index: Int): notifyAdvisoryBubbleAutoExpandPrepare {
        return PatchProxy.proxy(arrayOf<Any>(index), this, quickRedirect, false, 59666).let {
            if (it.isSupported) {
                it.result as notifyAdvisoryBubbleAutoExpandPrepare
            } else {
                // Throws IndexOutOfBoundsException for an index outside 0 until size.
                items[index]
            }
        }
    }

    fun containsItem(element: notifyAdvisoryBubbleAutoExpandPrepare): Boolean {
        return PatchProxy.proxy(arrayOf(element), this, quickRedirect, false, 59655).let {
            if (it.isSupported) {
                it.result as Boolean
            } else {
                items.contains(element)
            }
        }
    }

    fun indexOfItem(element: notifyAdvisoryBubbleAutoExpandPrepare): Int {
        return PatchProxy.proxy(arrayOf(element), this, quickRedirect, false, 59671).let {
            if (it.isSupported) {
                it.result as Int
            } else {
                items.indexOf(element)
            }
        }
    }

    fun lastIndexOfItem(element: notifyAdvisoryBubbleAutoExpandPrepare): Int {
        return PatchProxy.proxy(arrayOf(element), this, quickRedirect, false, 59681).let {
            if (it.isSupported) {
                it.result as Int
            } else {
                items.lastIndexOf(element)
            }
        }
    }

    /**
     * Shared by every instance; while null, each member runs its local logic.
     */
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
