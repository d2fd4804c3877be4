/*
 * Wraps a List of ActivityItem behind the ActivityList interface and forwards every List operation
 * to the wrapped list. Several overrides call named helpers such as getItem, count and
 * indexOfItem, which are also public and return the same results.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.activitytag

import com.bytedance.hotfix.base.ChangeQuickRedirect

/**
 * The list is kept by reference, so later changes to it by the caller show through this wrapper.
 */
class ReadOnlyActivityList(private val mList: List<ActivityItem>):
    ActivityList {

    companion object {
        var redirector: ChangeQuickRedirect? = null
    }

    /**
     * An out-of-range index fails in the same way as the wrapped list's get.
     */
    fun getItem(index: Int): ActivityItem {
        return mList[index]
    }

    override fun get(index: Int): ActivityItem = getItem(index)

    fun containsItem(element: ActivityItem): Boolean {
        return mList.contains(element)
    }

    override fun contains(element: ActivityItem): Boolean = containsItem(element)

    fun count(): Int {
        return mList.size
    }

    override val size: Int get() = count()

    fun indexOfItem(element: ActivityItem): Int {
        return mList.indexOf(element)
    }

    override fun indexOf(element: ActivityItem): Int = indexOfItem(element)

    fun lastIndexOfItem(element: ActivityItem): Int {
        return mList.lastIndexOf(element)
    }

    override fun lastIndexOf(element: ActivityItem): Int = lastIndexOfItem(element)

    override fun containsAll(elements: Collection<ActivityItem>): Boolean {
        return mList.containsAll(elements)
    }

    override fun isEmpty(): Boolean {
        return mList.isEmpty()
    }

    override fun iterator(): Iterator<ActivityItem> {
        return mList.iterator()
    }

    override fun listIterator(): ListIterator<ActivityItem> {
        return mList.listIterator()
    }

    override fun listIterator(index: Int): ListIterator<ActivityItem> {
        return mList.listIterator(index)
    }

    /**
     * The returned list is the wrapped list's own subList view and is not a copy.
     */
    override fun subList(fromIndex: Int, toIndex: Int): List<ActivityItem> {
        return mList.subList(fromIndex, toIndex)
    }
}
