/*
 * Implements the label list type by passing every List member straight to the wrapped list, so
 * reads always show that list's current contents.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.label

// Read-only list view over the parsed labels.
class LabelList(private val mList: List<LabelInfo>) : LabelInfoList {
    /**
     * The size is read from the wrapped list on each access, not cached.
     */
    override val size: Int
        get() = mList.size

    override fun contains(element: LabelInfo): Boolean {
        return mList.contains(element)
    }

    /**
     * An index outside the range 0 until size fails the same way the wrapped list's get does.
     */
    override fun get(index: Int): LabelInfo {
        return mList[index]
    }

    override fun indexOf(element: LabelInfo): Int {
        return mList.indexOf(element)
    }

    override fun lastIndexOf(element: LabelInfo): Int {
        return mList.lastIndexOf(element)
    }

    override fun containsAll(elements: Collection<LabelInfo>): Boolean {
        return mList.containsAll(elements)
    }

    override fun isEmpty(): Boolean {
        return mList.isEmpty()
    }

    override fun iterator(): Iterator<LabelInfo> {
        return mList.iterator()
    }

    override fun listIterator(): ListIterator<LabelInfo> {
        return mList.listIterator()
    }

    override fun listIterator(index: Int): ListIterator<LabelInfo> {
        return mList.listIterator(index)
    }

    /**
     * Returns the wrapped list's own subList, typed as a plain List rather than as a label list.
     */
    override fun subList(fromIndex: Int, toIndex: Int): List<LabelInfo> {
        return mList.subList(fromIndex, toIndex)
    }

}
