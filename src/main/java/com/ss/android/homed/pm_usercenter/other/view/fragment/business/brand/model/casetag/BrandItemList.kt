/*
 * Bundles a list of business items with the brand info, author detail and filter groups parsed
 * alongside them, so one object serves both as a RealCaseList and as a read-only List. The three
 * extras are fixed at construction and returned by the RealCaseList getters, and every List call
 * forwards unchanged to the wrapped item list.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.model.casetag

import com.ss.android.homed.pm_usercenter.other.data.model.AuthorDetail
import com.ss.android.homed.pm_usercenter.other.data.model.BrandInfo
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.feed.BusinessItem
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.feed.ParamGroupList

/**
 * The constructor list is stored as given, without a copy or a check, so changes made to it
 * elsewhere show through.
 */
internal class BrandItemList(
    private val brand: BrandInfo?,
    private val extra: AuthorDetail?,
    private val filter: ParamGroupList?,
    mList: List<BusinessItem>
) : RealCaseList, List<BusinessItem> {
    /**
     * getPlan returns the brand info, getSpace the author detail and getCover the filter groups,
     * and any of them may be null.
     */
    override fun getPlan(): BrandInfo? {
        return brand
    }

    override fun getSpace(): AuthorDetail? {
        return extra
    }

    override fun getCover(): ParamGroupList? {
        return filter
    }
    private val items: List<BusinessItem> = mList

    override fun get(index: Int): BusinessItem  = items[index]

    override fun contains(element: BusinessItem): Boolean = items.contains(element)

    override fun containsAll(elements: Collection<BusinessItem>): Boolean = items.containsAll(elements)

    override fun indexOf(element: BusinessItem): Int = items.indexOf(element)

    override fun isEmpty(): Boolean = items.isEmpty()

    override fun iterator(): Iterator<BusinessItem> = items.iterator()

    override fun lastIndexOf(element: BusinessItem): Int = items.lastIndexOf(element)

    override fun listIterator(): ListIterator<BusinessItem> = items.listIterator()

    override fun listIterator(index: Int): ListIterator<BusinessItem> = items.listIterator(index)

    override val size: Int
        get() = items.size

    override fun subList(fromIndex: Int, toIndex: Int): List<BusinessItem> = items.subList(fromIndex, toIndex)
}
