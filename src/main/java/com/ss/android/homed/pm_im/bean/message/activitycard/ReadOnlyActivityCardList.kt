/*
 * Exposes a list of activity cards through the ActivityCardList interface by passing every read to
 * a held list. It adds no mutating methods. The held list is the caller's own instance, so later
 * changes to it show through, and subList and the iterators come straight from it.
 */
package com.ss.android.homed.pm_im.bean.message.activitycard

import com.ss.android.homed.pi_basemodel.c.ActivityCardInfo

/**
 * @Description 只读活动卡片列表
 */
internal class ReadOnlyActivityCardList(mList: List<ActivityCardInfo>) : ActivityCardList {

    /**
     * This is the same reference as the constructor argument, not a copy.
     */
    private val items = mList

    override val size: Int
        get() {
            return items.size
        }

    /**
     * Out-of-range indices throw from the held list.
     */
    override operator fun get(index: Int): ActivityCardInfo {

        return items[index]
    }

    override fun contains(element: ActivityCardInfo): Boolean {

        return items.contains(element)
    }

    override fun containsAll(elements: Collection<ActivityCardInfo>): Boolean {

        return items.containsAll(elements)
    }

    override fun indexOf(element: ActivityCardInfo): Int {

        return items.indexOf(element)
    }

    override fun lastIndexOf(element: ActivityCardInfo): Int {

        return items.lastIndexOf(element)
    }

    override fun isEmpty(): Boolean {

        return items.isEmpty()
    }

    override fun iterator(): Iterator<ActivityCardInfo> {

        return items.iterator()
    }

    override fun listIterator(): ListIterator<ActivityCardInfo> {

        return items.listIterator()
    }

    override fun listIterator(index: Int): ListIterator<ActivityCardInfo> {

        return items.listIterator(index)
    }

    override fun subList(fromIndex: Int, toIndex: Int): List<ActivityCardInfo> {

        return items.subList(fromIndex, toIndex)
    }
}
