/*
 * Wraps a parsed list of goods items together with optional brand and author details and exposes
 * them as a read-only TagList. Each List member forwards straight to the wrapped items list, so
 * indexing, searching, iteration and sub-lists behave exactly as that list does.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.data.tag

import com.ss.android.homed.pm_usercenter.other.data.model.AuthorDetail
import com.ss.android.homed.pm_usercenter.other.data.model.BrandInfo
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.goods.GoodsItem

/**
 * parseTagList builds it with a non-empty items list, after dropping entries that could not be
 * parsed.
 */
internal class ReadOnlyTagList(
    override val brandInfo: BrandInfo?,
    override val extraInfo: AuthorDetail?,
    private val items: List<GoodsItem>
) : TagList {

    override val size: Int
        get() = items.size

    /**
     * An index outside 0 until size fails as the wrapped list would.
     */
    override fun get(index: Int): GoodsItem = items[index]

    override fun indexOf(element: GoodsItem) = items.indexOf(element)

    override fun lastIndexOf(element: GoodsItem) = items.lastIndexOf(element)

    override fun contains(element: GoodsItem) = items.contains(element)

    override fun containsAll(elements: Collection<GoodsItem>) = items.containsAll(elements)

    override fun isEmpty() = items.isEmpty()

    override fun iterator(): Iterator<GoodsItem> = items.iterator()

    override fun listIterator(): ListIterator<GoodsItem> = items.listIterator()

    override fun listIterator(index: Int): ListIterator<GoodsItem> = items.listIterator(index)

    override fun subList(fromIndex: Int, toIndex: Int): List<GoodsItem> = items.subList(fromIndex, toIndex)
}
