/*
 * Exposes a fixed List of filter items as a FilterList by forwarding every List member to the
 * wrapped list, with no mutating methods of its own. Each forwarder first calls PatchProxy and
 * returns its result when marked supported, falling back to the wrapped list otherwise. The items
 * themselves stay mutable through isChecked.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.model

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

/**
 * Defaults allow unlimited lines and a single selection; viewType 2048 also serves as the group
 * type unless one is passed.
 */
class ReadOnlyFilterList(
    private val list: List<FilterItem>,
    override val maxLine: Int = Int.MAX_VALUE,
    override val maxSelected: Int = 1,
    private val viewType: Long = 2048L,
    private val viewGroupType: Long = viewType
) : FilterList {

    override val goodsId: Long get() = viewGroupType

    override operator fun get(index: Int): FilterItem {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(index), this, changeQuickRedirect, false, 58825)
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as FilterItem
        } else {
            // An index outside 0 until size throws IndexOutOfBoundsException per the List
            // contract.
            list[index]
        }
    }

    override fun contains(element: FilterItem): Boolean {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 58833)
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as Boolean
        } else {
            // Matching uses FilterItem equality, which for CommentFilter includes isChecked, so an
            // unchecked copy of a checked item is not found.
            list.contains(element)
        }
    }

    override fun indexOf(element: FilterItem): Int {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 58844)
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as Int
        } else {
            // Returns the first match or -1; like contains, it depends on the current checked
            // state.
            list.indexOf(element)
        }
    }

    override fun lastIndexOf(element: FilterItem): Int {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 58827)
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as Int
        } else {
            // With duplicate items this returns the later position, otherwise the same as indexOf.
            list.lastIndexOf(element)
        }
    }

    override fun containsAll(elements: Collection<FilterItem>): Boolean {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(elements), this, changeQuickRedirect, false, 58826)
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as Boolean
        } else {
            // An empty argument collection yields true.
            list.containsAll(elements)
        }
    }

    override val size: Int
        get() {
            val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 58838)
            return if (patchProxyResult.isSupported) {
                patchProxyResult.result as Int
            } else {
                list.size
            }
        }

    override fun isEmpty(): Boolean {
        val patchProxyResult =
            PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 58835)
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as Boolean
        } else {
            // Stays false for lists built by toFilterList, which never wraps an empty result.
            list.isEmpty()
        }
    }

    override fun iterator(): Iterator<FilterItem> {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 58846)
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as Iterator<FilterItem>
        } else {
            // Iteration follows the wrapped list's order, which for toFilterList is the order of
            // the source filter list.
            list.iterator()
        }
    }

    override fun listIterator(): ListIterator<FilterItem> {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 58849)
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as ListIterator<FilterItem>
        } else {
            list.listIterator()
        }
    }

    override fun listIterator(index: Int): ListIterator<FilterItem> {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(index), this, changeQuickRedirect, false, 58847)
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as ListIterator<FilterItem>
        } else {
            // index may range from 0 to size inclusive; iteration starts at that position.
            list.listIterator(index)
        }
    }

    override fun subList(fromIndex: Int, toIndex: Int): List<FilterItem> {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(fromIndex, toIndex), this, changeQuickRedirect, false, 58829)
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as List<FilterItem>
        } else {
            // fromIndex is inclusive and toIndex exclusive; bounds outside 0..size or a reversed
            // range throw.
            list.subList(fromIndex, toIndex)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
