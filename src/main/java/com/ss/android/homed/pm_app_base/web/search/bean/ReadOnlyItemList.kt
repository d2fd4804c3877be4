/*
 * Wraps a list of SearchCard behind the read-only List interface, keeping the given list and
 * forwarding each member to it. Every member first calls PatchProxy.proxy with the shared
 * companion changeQuickRedirect, its own arguments and a fixed number. If the returned result
 * reports isSupported, its result is cast and returned in place of the delegated value.
 * nonEmptyItems narrows the cards to those with non-empty items and wraps them in
 * ReadOnlyKeywordList.
 */
package com.ss.android.homed.pm_app_base.web.search.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect

/**
 * 只读卡片列表
 */
class ReadOnlyItemList(mList: List<SearchCard>) : List<SearchCard> {

    /**
     * Stores the constructor's reference rather than a copy, so if the caller's list is mutable,
     * its later changes show through every member.
     */
    private val items: List<SearchCard> = mList

    override val size: Int
        get() {
            val result: PatchProxyResult =
                PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 42897)
            // When isSupported is false, control falls through to items, so without an alternative
            // result the wrapper behaves exactly like the wrapped list.
            if (result.isSupported) {
                return result.result as Int
            }
            return this.items.size
        }

    override fun isEmpty(): Boolean {
        val result: PatchProxyResult =
            PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 42895)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return this.items.isEmpty()
    }

    override fun contains(element: SearchCard): Boolean {
        val result: PatchProxyResult =
            PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 42898)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return this.items.contains(element)
    }

    override fun iterator(): Iterator<SearchCard> {
        val result: PatchProxyResult =
            PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 42906)
        if (result.isSupported) {
            return result.result as Iterator<SearchCard>
        }
        return this.items.iterator()
    }

    override fun containsAll(elements: Collection<SearchCard>): Boolean {
        val result: PatchProxyResult =
            PatchProxy.proxy(arrayOf<Any?>(elements), this, changeQuickRedirect, false, 42886)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return this.items.containsAll(elements)
    }

    override fun get(index: Int): SearchCard {
        val result: PatchProxyResult =
            PatchProxy.proxy(arrayOf<Any?>(index), this, changeQuickRedirect, false, 42888)
        if (result.isSupported) {
            return result.result as SearchCard
        }
        // Index rules are those of the wrapped list; for standard lists, get(3) on three cards
        // throws IndexOutOfBoundsException.
        return this.items[index]
    }

    override fun indexOf(element: SearchCard): Int {
        val result: PatchProxyResult =
            PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 42905)
        if (result.isSupported) {
            return result.result as Int
        }
        return this.items.indexOf(element)
    }

    override fun lastIndexOf(element: SearchCard): Int {
        val result: PatchProxyResult =
            PatchProxy.proxy(arrayOf<Any?>(element), this, changeQuickRedirect, false, 42887)
        if (result.isSupported) {
            return result.result as Int
        }
        return this.items.lastIndexOf(element)
    }

    override fun listIterator(): ListIterator<SearchCard> {
        val result: PatchProxyResult =
            PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 42913)
        if (result.isSupported) {
            return result.result as ListIterator<SearchCard>
        }
        return this.items.listIterator()
    }

    override fun listIterator(index: Int): ListIterator<SearchCard> {
        val result: PatchProxyResult =
            PatchProxy.proxy(arrayOf<Any?>(index), this, changeQuickRedirect, false, 42909)
        if (result.isSupported) {
            return result.result as ListIterator<SearchCard>
        }
        return this.items.listIterator(index)
    }

    override fun subList(fromIndex: Int, toIndex: Int): List<SearchCard> {
        val result: PatchProxyResult =
            PatchProxy.proxy(arrayOf<Any?>(fromIndex, toIndex), this, changeQuickRedirect, false, 42890)
        if (result.isSupported) {
            return result.result as List<SearchCard>
        }
        // Returns the wrapped list's own view, a plain List rather than a ReadOnlyItemList, so
        // nonEmptyItems is not available on it.
        return this.items.subList(fromIndex, toIndex)
    }

    /**
     * 只保留 items 非空的卡片
     */
    fun nonEmptyItems(): ReadOnlyKeywordList {
        val result: PatchProxyResult =
            PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 42911)
        if (result.isSupported) {
            return result.result as ReadOnlyKeywordList
        }
        // Keeps order and drops each card whose getItems() is null or empty: cards with items [a],
        // null and [] leave only the first. filter builds a new list, so the result is detached
        // from items.
        return ReadOnlyKeywordList(items.filter { !it.getItems().isNullOrEmpty() })
    }

    companion object {
        /**
         * One value shared by all instances and exposed to Java as a static field through
         * JvmField; every member passes it to PatchProxy.proxy.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
