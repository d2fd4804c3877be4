/*
 * Wraps a list of decoration range items as a read-only List and forwards every member straight to
 * the wrapped list. No copy is made, so if the caller later changes a mutable list it passed in,
 * size, get and iteration show that change.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.merchant.model

class DecorateRangeList(private val mList: List<DecorateRangeItem>) : List<DecorateRangeItem> {

    override val size: Int
        get() = mList.size

    override fun contains(element: DecorateRangeItem): Boolean = mList.contains(element)

    /**
     * Indices follow the wrapped list, so an out-of-range index fails there as it would in any
     * List.
     */
    override operator fun get(index: Int): DecorateRangeItem = mList[index]

    override fun indexOf(element: DecorateRangeItem): Int = mList.indexOf(element)

    override fun lastIndexOf(element: DecorateRangeItem): Int = mList.lastIndexOf(element)

    override fun containsAll(elements: Collection<DecorateRangeItem>): Boolean = mList.containsAll(elements)

    override fun isEmpty(): Boolean = mList.isEmpty()

    override fun iterator(): Iterator<DecorateRangeItem> = mList.iterator()

    override fun listIterator(): ListIterator<DecorateRangeItem> = mList.listIterator()

    override fun listIterator(index: Int): ListIterator<DecorateRangeItem> = mList.listIterator(index)

    override fun subList(fromIndex: Int, toIndex: Int): List<DecorateRangeItem> = mList.subList(fromIndex, toIndex)
}
