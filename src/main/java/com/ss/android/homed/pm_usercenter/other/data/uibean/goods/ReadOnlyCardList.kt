/*
 * Wraps a list of CardItem so that it can sit among Identifiable items and still be read as a
 * List. Every List member forwards to mList, so contents, order, element lookups and index errors
 * are those of the wrapped list. Changes made to that list through another reference show through
 * here. The two Int getters return the left and right paddings, which default to 20 dp converted
 * to pixels by UIUtils.
 */
package com.ss.android.homed.pm_usercenter.other.data.uibean.goods

import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable
import com.evsaria.android.uikit.utils.UIUtils

/**
 *  des    : 只读的卡片列表
 */
class ReadOnlyCardList(
    private val mList: List<CardItem>,
    private val mPaddingLeft: Int = UIUtils.dpToPx(20),
    private val mPaddingRight: Int = UIUtils.dpToPx(20),
    private val mViewType: Long = 65536L,
    private val mViewGroupType: Long = mViewType
) : Identifiable, List<CardItem> {
    /**
     * Returns mViewGroupType, which defaults to mViewType and so to 65536 when neither is passed.
     */
    override val goodsId: Long get() {
        return mViewGroupType
    }

    /**
     * getYangText and getPriceText return mPaddingLeft and mPaddingRight, in pixels.
     */
    fun getYangText(): Int {
        return mPaddingLeft
    }

    fun getPriceText(): Int {
        return mPaddingRight
    }

    override val size: Int
        get() = mList.size

    override fun contains(element: CardItem): Boolean {
        return mList.contains(element)
    }

    /**
     * An index outside 0 until size throws from mList.
     */
    override fun get(index: Int): CardItem {
        return mList[index]
    }

    override fun indexOf(element: CardItem): Int {
        return mList.indexOf(element)
    }

    override fun lastIndexOf(element: CardItem): Int {
        return mList.lastIndexOf(element)
    }

    override fun containsAll(elements: Collection<CardItem>): Boolean {
        return mList.containsAll(elements)
    }

    override fun isEmpty(): Boolean {
        return mList.isEmpty()
    }

    override fun iterator(): Iterator<CardItem> {
        return mList.iterator()
    }

    override fun listIterator(): ListIterator<CardItem> {
        return mList.listIterator()
    }

    override fun listIterator(index: Int): ListIterator<CardItem> {
        return mList.listIterator(index)
    }

    /**
     * The returned view is backed by mList, not by this wrapper.
     */
    override fun subList(fromIndex: Int, toIndex: Int): List<CardItem> {
        return mList.subList(fromIndex, toIndex)
    }
}
