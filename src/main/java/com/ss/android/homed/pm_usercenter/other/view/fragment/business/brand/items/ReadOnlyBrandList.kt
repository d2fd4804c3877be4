/*
 * Holds a parsed list of brand items together with the brand info and author detail that came with
 * it, and exposes the items through the read-only List interface. Every List member forwards to
 * the wrapped items list, several of them by way of a named helper: get goes through getItem, size
 * through count, and contains, indexOf and lastIndexOf through containsItem, indexOfItem and
 * lastIndexOfItem. Most methods and helpers first call PatchProxy.proxy and return its result when
 * isSupported is true, so a forwarded call can be answered at either step. No method changes the
 * items.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.items

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.other.data.model.AuthorDetail
import com.ss.android.homed.pm_usercenter.other.data.model.BrandInfo

class ReadOnlyBrandList : SeedTagList, List<BrandItem> {
    private val info: BrandInfo?
    private val detail: AuthorDetail?
    private val items: List<BrandItem>

    /**
     * The given list is stored by reference, not copied, so any change made through another
     * mutable reference to it shows up here. BrandListParser passes a fresh ArrayList and makes no
     * other use of it.
     */
    constructor(info: BrandInfo?, detail: AuthorDetail?, items: List<BrandItem>) {
        this.info = info
        this.detail = detail
        this.items = items
    }

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    override fun getInfo(): BrandInfo? {
        return info
    }

    override fun getDetail(): AuthorDetail? {
        return detail
    }

    /**
     * Unlike the other List members, get has no proxy check of its own and relies on the one in
     * getItem. An index outside 0 until size throws from items[index].
     */
    override fun get(index: Int): BrandItem {
        return getItem(index)
    }

    fun getItem(index: Int): BrandItem {
        val proxy =
            PatchProxy.proxy(arrayOf<Any?>(index), this, quickRedirect, false, 61270)
        return if (proxy.isSupported) proxy.result as BrandItem else items[index]
    }

    fun containsItem(element: BrandItem): Boolean {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(element),
            this,
            quickRedirect,
            false,
            61288
        )
        return if (proxy.isSupported) proxy.result as Boolean else items.contains(
            element
        )
    }

    fun indexOfItem(element: BrandItem): Int {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(element),
            this,
            quickRedirect,
            false,
            61265
        )
        return if (proxy.isSupported) proxy.result as Int else items.indexOf(
            element
        )
    }

    /**
     * Goes through two proxy checks, its own and the one in count, before reaching items.size. For
     * example, with neither check supported, a list of 3 items reports 3.
     */
    override val size: Int
        get() {
            val proxy =
                PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 61286)
            return if (proxy.isSupported) proxy.result as Int else count()
        }

    fun count(): Int {
        val proxy =
            PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 61271)
        return if (proxy.isSupported) proxy.result as Int else items.size
    }

    fun lastIndexOfItem(element: BrandItem): Int {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(element),
            this,
            quickRedirect,
            false,
            61281
        )
        return if (proxy.isSupported) proxy.result as Int else items.lastIndexOf(
            element
        )
    }

    override fun contains(element: BrandItem): Boolean {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(element),
            this,
            quickRedirect,
            false,
            61279
        )
        return if (proxy.isSupported) proxy.result as Boolean else if (element is BrandItem) containsItem(
            element
        ) else false
    }

    /**
     * Checks the whole collection against the wrapped items, so an empty argument gives true.
     */
    override fun containsAll(elements: Collection<BrandItem>): Boolean {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(elements),
            this,
            quickRedirect,
            false,
            61259
        )
        return if (proxy.isSupported) proxy.result as Boolean else items.containsAll(
            elements
        )
    }

    override fun isEmpty(): Boolean {
        val proxy =
            PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 61268)
        return if (proxy.isSupported) proxy.result as Boolean else items.isEmpty()
    }

    override fun iterator(): Iterator<BrandItem> {
        val proxy =
            PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 61280)
        return if (proxy.isSupported) proxy.result as Iterator<BrandItem> else items.iterator()
    }

    override fun indexOf(element: BrandItem): Int {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(element),
            this,
            quickRedirect,
            false,
            61284
        )
        return if (proxy.isSupported) proxy.result as Int else if (element is BrandItem) indexOfItem(
            element
        ) else -1
    }

    override fun lastIndexOf(element: BrandItem): Int {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(element),
            this,
            quickRedirect,
            false,
            61260
        )
        return if (proxy.isSupported) proxy.result as Int else if (element is BrandItem) lastIndexOfItem(
            element
        ) else -1
    }

    override fun listIterator(): ListIterator<BrandItem> {
        val proxy =
            PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 61285)
        return if (proxy.isSupported) proxy.result as ListIterator<BrandItem> else items.listIterator()
    }

    /**
     * The start index may run from 0 to size inclusive, as for any List, and the iterator walks
     * the wrapped list directly.
     */
    override fun listIterator(index: Int): ListIterator<BrandItem> {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(index),
            this,
            quickRedirect,
            false,
            61283
        )
        return if (proxy.isSupported) proxy.result as ListIterator<BrandItem> else items.listIterator(
            index
        )
    }

    /**
     * Returns a view backed by the wrapped items, not a copy. It throws for indices outside
     * 0..size or when fromIndex is greater than toIndex.
     */
    override fun subList(fromIndex: Int, toIndex: Int): List<BrandItem> {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(fromIndex, toIndex),
            this,
            quickRedirect,
            false,
            61261
        )
        return if (proxy.isSupported) proxy.result as List<BrandItem> else items.subList(
            fromIndex,
            toIndex
        )
    }
}
