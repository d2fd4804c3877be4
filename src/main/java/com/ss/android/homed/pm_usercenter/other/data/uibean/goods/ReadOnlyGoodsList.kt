/*
 * Wraps a goods list together with a long id and delegates every List member to items, so it can
 * be used as a List. The extra methods forward to that same list, and getItemAt throws on an
 * out-of-range index just as List.get does.
 */
package com.ss.android.homed.pm_usercenter.other.data.uibean.goods

import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable

class ReadOnlyGoodsList(
        private val mGoodsId: Long,
        private val items: List<GoodsInfo>
) : List<GoodsInfo> by items, Identifiable {
    override val goodsId: Long get() = mGoodsId

    val count: Int
        get() = items.size

    fun getItemAt(index: Int): GoodsInfo = items[index]

    fun containsItem(element: GoodsInfo): Boolean = items.contains(element)

    fun indexOfItem(element: GoodsInfo): Int = items.indexOf(element)

    fun lastIndexOfItem(element: GoodsInfo): Int = items.lastIndexOf(element)
}
