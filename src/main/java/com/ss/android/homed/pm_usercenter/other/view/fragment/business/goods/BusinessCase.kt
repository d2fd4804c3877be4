/*
 * Wraps one page of goods items together with the paging values from the response, so the result
 * can be used directly as a MutableList<GoodsItem> while still telling callers where the next page
 * starts and whether there is one. Every list operation forwards to the private backing list, so
 * the object keeps no other element state. parseGoodsList creates it with the default empty list
 * and then fills it through addAll.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.goods

class BusinessCase(
    private val total: Int = 0,
    private val offset: Int = 0,
    private val hasMore: Boolean = false,
    private val list: MutableList<GoodsItem> = mutableListOf()
) : MutableList<GoodsItem> {

    /**
     * Comes from "offset" in the response, and is 0 when that key is absent, because optInt falls
     * back to 0.
     */
    fun getOffset(): Int {
        return this.offset
    }

    /**
     * True only when the response sent has_more equal to 1.
     */
    fun getHasMore(): Boolean {
        return this.hasMore
    }

    override fun add(index: Int, element: GoodsItem) {
        list.add(index, element)
    }

    override fun addAll(index: Int, elements: Collection<GoodsItem>): Boolean {
        return list.addAll(index, elements)
    }

    /**
     * Counts only the items held in the backing list, not the stored total.
     */
    override val size: Int
        get() = list.size

    override fun clear() {
        list.clear()
    }

    override fun containsAll(elements: Collection<GoodsItem>): Boolean {
        return list.containsAll(elements)
    }

    override fun get(index: Int): GoodsItem {
        return list[index]
    }

    override fun indexOf(element: GoodsItem): Int {
        return list.indexOf(element)
    }

    override fun isEmpty(): Boolean {
        return list.isEmpty()
    }

    /**
     * Iterators read and write the backing list directly, so removing through them changes this
     * object.
     */
    override fun iterator(): MutableIterator<GoodsItem> {
        return list.iterator()
    }

    override fun lastIndexOf(element: GoodsItem): Int {
        return list.lastIndexOf(element)
    }

    override fun add(element: GoodsItem): Boolean {
        return list.add(element)
    }

    override fun addAll(elements: Collection<GoodsItem>): Boolean {
        return list.addAll(elements)
    }

    override fun listIterator(): MutableListIterator<GoodsItem> {
        return list.listIterator()
    }

    override fun listIterator(index: Int): MutableListIterator<GoodsItem> {
        return list.listIterator(index)
    }

    override fun remove(element: GoodsItem): Boolean {
        return list.remove(element)
    }

    override fun removeAll(elements: Collection<GoodsItem>): Boolean {
        return list.removeAll(elements)
    }

    override fun removeAt(index: Int): GoodsItem {
        return list.removeAt(index)
    }

    override fun retainAll(elements: Collection<GoodsItem>): Boolean {
        return list.retainAll(elements)
    }

    override fun set(index: Int, element: GoodsItem): GoodsItem {
        return list.set(index, element)
    }

    override fun contains(element: GoodsItem): Boolean {
        return list.contains(element)
    }

    /**
     * The returned sublist is backed by the same list, and structural changes made to this object
     * outside it invalidate it.
     */
    override fun subList(fromIndex: Int, toIndex: Int): MutableList<GoodsItem> {
        return list.subList(fromIndex, toIndex)
    }

}
