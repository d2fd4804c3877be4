/*
 * Wraps a fixed list of TeamMember values so that it can act as both a TeamMemberCollection and a
 * read-only List. Each List member forwards straight to mList. As a result, size, lookups,
 * iteration and out-of-range errors behave exactly as they do on the wrapped list.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.team

class TeamMemberList(private val mList : List<TeamMember>) : TeamMemberCollection, List<TeamMember> {

    override val size: Int
        get() = mList.size

    override fun contains(element: TeamMember): Boolean {
        return mList.contains(element)
    }

    override fun containsAll(elements: Collection<TeamMember>): Boolean {
        return mList.containsAll(elements)
    }

    override fun get(index: Int): TeamMember {
        return mList[index]
    }

    override fun indexOf(element: TeamMember): Int {
        return mList.indexOf(element)
    }

    override fun isEmpty(): Boolean {
        return mList.isEmpty()
    }

    override fun iterator(): Iterator<TeamMember> {
        return mList.iterator()
    }

    override fun lastIndexOf(element: TeamMember): Int {
        return mList.lastIndexOf(element)
    }

    override fun listIterator(): ListIterator<TeamMember> {
        return mList.listIterator()
    }

    override fun listIterator(index: Int): ListIterator<TeamMember> {
        return mList.listIterator(index)
    }

    /**
     * Returns mList.subList's result directly, without wrapping it in TeamMemberList, so the
     * result is a plain List and not a TeamMemberCollection.
     */
    override fun subList(fromIndex: Int, toIndex: Int): List<TeamMember> {
        return mList.subList(fromIndex, toIndex)
    }
}
