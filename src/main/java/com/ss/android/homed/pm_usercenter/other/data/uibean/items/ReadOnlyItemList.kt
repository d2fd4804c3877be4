/*
 * Wraps a list of homepage items so it can stand as one Identifiable entry, passing every List
 * read straight to the wrapped list. It adds left and right paddings, 20 dp each unless given, and
 * a group type that goodsId reports.
 */
package com.ss.android.homed.pm_usercenter.other.data.uibean.items

import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable
import com.evsaria.android.uikit.utils.UIUtils

/**
 * The group type defaults to the view type, so passing only a view type makes goodsId return that
 * same value.
 */
class ReadOnlyItemList(
    private val mList: List<HomepageItem>,
    private val mPaddingLeft: Int = UIUtils.dpToPx(20),
    private val mPaddingRight: Int = UIUtils.dpToPx(20),
    private val mViewType: Long = 1048576L,
    private val mViewGroupType: Long = mViewType
) : Identifiable, List<HomepageItem> {
    val paddingLeft: Int
        get() = mPaddingLeft

    val paddingRight: Int
        get() = mPaddingRight

    /** The item at position, or null outside the list. */
    fun getItem(position: Int): HomepageItem? = mList.getOrNull(position)
    override val goodsId get() = mViewGroupType

    /**
     * Unlike getItem, this throws for an index outside 0 until size instead of returning null.
     */
    override fun get(index: Int): HomepageItem {
        return mList[index]
    }

    override fun contains(element: HomepageItem): Boolean {
        return mList.contains(element)
    }

    override val size: Int
        get() = mList.size

    override fun containsAll(elements: Collection<HomepageItem>): Boolean {
        return mList.containsAll(elements)
    }

    override fun indexOf(element: HomepageItem): Int {
        return mList.indexOf(element)
    }

    override fun isEmpty(): Boolean {
        return mList.isEmpty()
    }

    override fun iterator(): Iterator<HomepageItem> {
        return mList.iterator()
    }

    override fun lastIndexOf(element: HomepageItem): Int {
        return mList.lastIndexOf(element)
    }

    override fun listIterator(): ListIterator<HomepageItem> {
        return mList.listIterator()
    }

    override fun listIterator(index: Int): ListIterator<HomepageItem> {
        return mList.listIterator(index)
    }

    /**
     * The result comes from the wrapped list, so it carries no paddings or goodsId.
     */
    override fun subList(fromIndex: Int, toIndex: Int): List<HomepageItem> {
        return mList.subList(fromIndex, toIndex)
    }
}
