/*
 * Wraps a list of IconLabelItem behind the read-only List interface and forwards every query to
 * that list unchanged. The wrapper holds no state of its own, so size, lookups and iteration all
 * reflect whatever list was passed in.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.merchant.model

/**
 * @Description ReadOnly 类， 无法对类添加内容
 */
class ReadOnlyItemList(items: List<IconLabelItem>) : List<IconLabelItem> {

    /**
     * The given list is stored as is and not copied here, so later changes to it by whoever built
     * it show through every method below.
     */
    private val items = items

    override val size: Int
        get() = items.size

    override fun get(index: Int): IconLabelItem {
        // An out-of-range index fails exactly as the wrapped list fails.
        return items[index]
    }

    override fun contains(element: IconLabelItem): Boolean {
        return items.contains(element)
    }

    override fun indexOf(element: IconLabelItem): Int {
        return items.indexOf(element)
    }

    override fun lastIndexOf(element: IconLabelItem): Int {
        return items.lastIndexOf(element)
    }

    override fun containsAll(elements: Collection<IconLabelItem>): Boolean {
        return items.containsAll(elements)
    }

    override fun isEmpty(): Boolean {
        return items.isEmpty()
    }

    override fun iterator(): Iterator<IconLabelItem> {
        return items.iterator()
    }

    override fun listIterator(): ListIterator<IconLabelItem> {
        return items.listIterator()
    }

    override fun listIterator(index: Int): ListIterator<IconLabelItem> {
        return items.listIterator(index)
    }

    override fun subList(fromIndex: Int, toIndex: Int): List<IconLabelItem> {
        // Returns the wrapped list's own sublist, so the range rules and any exceptions come from
        // that list.
        return items.subList(fromIndex, toIndex)
    }

}
