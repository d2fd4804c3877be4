/*
 * Implements PlantSeedData by keeping the paging fields in private vars and storing the items in
 * mList. The class delegates MutableList to mList and also overrides each list member to forward
 * to mList, so every read and write reaches one backing list. parseSection builds it empty and
 * then fills it with addAll.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.plantseed.section

import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.items.BrandItem

/**
 * mList defaults to a new ArrayList, and a list passed in is used directly rather than copied, so
 * changes made through either reference are seen by both.
 */
public class SectionImpl constructor(private var mTitle: kotlin.String?, private var mOffset: kotlin.Int, private var mTotal: kotlin.Int, private var mHasMore: kotlin.Boolean, private val mList: kotlin.collections.MutableList<BrandItem> = ArrayList()) : kotlin.collections.MutableList<BrandItem> by mList, PlantSeedData {

    /**
     * offset, title and hasMore stay as given at construction, because nothing in the class writes
     * the vars.
     */
    public override val offset: kotlin.Int
        get() = mOffset

    public override val title: kotlin.String?
        get() = mTitle

    public override val hasMore: kotlin.Boolean
        get() = mHasMore

    /**
     * size reads mList directly, so it tracks every add, remove and clear.
     */
    public override val size: kotlin.Int
        get() = mList.size

    public open override fun lastIndexOf(element: BrandItem): kotlin.Int = mList.lastIndexOf(element)

    public open override fun listIterator(): kotlin.collections.MutableListIterator<BrandItem> = mList.listIterator()

    public open override fun listIterator(index: kotlin.Int): kotlin.collections.MutableListIterator<BrandItem> = mList.listIterator(index)

    public open override fun remove(element: BrandItem): kotlin.Boolean = mList.remove(element)

    public open override fun removeAll(elements: kotlin.collections.Collection<BrandItem>): kotlin.Boolean = mList.removeAll(elements)

    public open override fun retainAll(elements: kotlin.collections.Collection<BrandItem>): kotlin.Boolean = mList.retainAll(elements)

    public open override fun set(index: kotlin.Int, element: BrandItem): BrandItem = mList.set(index, element)

    /**
     * subList returns a view of mList, so changes made through it alter this section.
     */
    public open override fun subList(fromIndex: kotlin.Int, toIndex: kotlin.Int): kotlin.collections.MutableList<BrandItem> = mList.subList(fromIndex, toIndex)

    public open override fun add(element: BrandItem): kotlin.Boolean = mList.add(element)

    /**
     * Inserting at an index shifts the later items right, and an index outside 0..size fails in
     * mList.
     */
    public open override fun add(index: kotlin.Int, element: BrandItem) = mList.add(index, element)

    public open override fun addAll(elements: kotlin.collections.Collection<BrandItem>): kotlin.Boolean = mList.addAll(elements)

    public open override fun addAll(index: kotlin.Int, elements: kotlin.collections.Collection<BrandItem>): kotlin.Boolean = mList.addAll(index, elements)

    public open override fun clear() = mList.clear()

    public open override fun contains(element: BrandItem): kotlin.Boolean = mList.contains(element)

    public open override fun containsAll(elements: kotlin.collections.Collection<BrandItem>): kotlin.Boolean = mList.containsAll(elements)

    public open override fun get(index: kotlin.Int): BrandItem = mList.get(index)

    public open override fun indexOf(element: BrandItem): kotlin.Int = mList.indexOf(element)

    public open override fun isEmpty(): kotlin.Boolean = mList.isEmpty()

    /**
     * Removing through this iterator removes the item from mList.
     */
    public open override fun iterator(): kotlin.collections.MutableIterator<BrandItem> = mList.iterator()
}
