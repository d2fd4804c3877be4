/*
 * Wraps a list of TeamMember so it can be passed both as a read-only List and as an Identifiable
 * item. Every List member forwards to the wrapped list unchanged. Its identity comes from
 * viewGroupType, which falls back to viewType, which in turn falls back to a fixed default
 * constant.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.team

import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable

/**
 * With only a list given, both types take the same default; with only mViewType given, the group
 * type copies it, so two lists built that way share one goodsId.
 */
class ReadOnlyItemList(mList:List<TeamMember>, mViewType:Long = 281474976710656L, mViewGroupType:Long = mViewType) : List<TeamMember>, Identifiable {
    /**
     * Kept as the very reference passed in, since no copy is made here.
     */
    val items:List<TeamMember> = mList
    // Stored with the list but not read by this class.
    private val viewType :Long= mViewType
    val viewGroupType:Long = mViewGroupType

    // The group type identifies this item.
    override val goodsId: Long get() = viewGroupType

    override fun get(index: Int): TeamMember = items[index]
    override val size: Int
        get() = items.size

    override fun contains(element: TeamMember): Boolean {
        return items.contains(element)
    }


    override fun isEmpty(): Boolean = items.isEmpty()

    override fun iterator(): Iterator<TeamMember> = items.iterator()

    override fun containsAll(elements: Collection<TeamMember>): Boolean = items.containsAll(elements)

    override fun listIterator(): ListIterator<TeamMember> = items.listIterator()

    override fun listIterator(index: Int): ListIterator<TeamMember> = items.listIterator(index)

    override fun indexOf(element: TeamMember): Int = items.indexOf(element)

    override fun lastIndexOf(element: TeamMember): Int = items.lastIndexOf(element)

    /**
     * Returns the wrapped list's own sublist, not a ReadOnlyItemList, so the result carries no
     * goodsId or view types.
     */
    override fun subList(fromIndex: Int, toIndex: Int): List<TeamMember> = items.subList(fromIndex,toIndex)
}
