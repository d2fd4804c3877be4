/*
 * Wraps a list of activity cards and answers every List query by delegating to it. Some calls go
 * through public helpers such as getItem and count. It holds the given list as is, so it shows any
 * later changes made to that list by whoever else has it.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.service.activitycard

import com.ss.android.homed.pi_basemodel.c.ActivityCardInfo as ActivityCard

// Read-only list view over the parsed activity cards.
class ReadOnlyCardList(override val cards: List<ActivityCard>) : CardList {

    /**
     * Size goes through count, which reads cards.size on each call.
     */
    override val size: Int get() = count

    override fun contains(element: ActivityCard): Boolean {
        return containsItem(element)
    }

    override fun containsAll(elements: Collection<ActivityCard>): Boolean {
        return cards.containsAll(elements)
    }

    /**
     * An index out of range throws, as the backing list's get does.
     */
    override fun get(index: Int): ActivityCard {
        return getItem(index)
    }

    override fun indexOf(element: ActivityCard): Int {
        return indexOfItem(element)
    }

    override fun isEmpty(): Boolean {
        return cards.isEmpty()
    }

    override fun iterator(): Iterator<ActivityCard> {
        return cards.iterator()
    }

    override fun lastIndexOf(element: ActivityCard): Int {
        return lastIndexOfItem(element)
    }

    override fun listIterator(): ListIterator<ActivityCard> {
        return cards.listIterator()
    }

    override fun listIterator(index: Int): ListIterator<ActivityCard> {
        return cards.listIterator(index)
    }

    /**
     * The sub-list comes straight from the backing list and is not wrapped in ReadOnlyCardList.
     */
    override fun subList(fromIndex: Int, toIndex: Int): List<ActivityCard> {
        return cards.subList(fromIndex, toIndex)
    }

    val count: Int get() = cards.size

    fun getItem(index: Int): ActivityCard {
        return cards[index]
    }

    fun containsItem(element: ActivityCard): Boolean {
        return cards.contains(element)
    }

    fun indexOfItem(element: ActivityCard): Int {
        return cards.indexOf(element)
    }

    fun lastIndexOfItem(element: ActivityCard): Int {
        return cards.lastIndexOf(element)
    }
}
