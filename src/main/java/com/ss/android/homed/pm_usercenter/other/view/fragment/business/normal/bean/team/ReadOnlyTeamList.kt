/*
 * Exposes a fixed member list as a TeamMemberList2 whose owner and tag are set once at
 * construction. Every List operation reads the private members list: size, get, contains, indexOf
 * and lastIndexOf route through the public helper methods, while the rest call members directly.
 * No method here changes the list.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.team

import com.ss.android.homed.pm_usercenter.other.data.model.AuthorDetail
import com.ss.android.homed.pm_usercenter.other.data.model.BrandInfo

/**
 * 团队列表信息
 */
internal class ReadOnlyTeamList(
    owner: BrandInfo?,
    tag: AuthorDetail?,
    mList: List<TeamMember>
) : TeamMemberList2 {

    override val owner: BrandInfo? = owner

    override val tag: AuthorDetail? = tag

    /**
     * Stores the given list without copying, so every read below reflects that list.
     */
    private val members: List<TeamMember> = mList

    override val size: Int get() = getMemberCount()

    override fun contains(element: TeamMember): Boolean = containsMember(element)

    override fun get(index: Int): TeamMember = getMember(index)

    override fun indexOf(element: TeamMember): Int = indexOfMember(element)

    override fun lastIndexOf(element: TeamMember): Int = lastIndexOfMember(element)

    fun getMemberCount(): Int = members.size

    /**
     * Out-of-range indexes fail the same way the backing list's get does.
     */
    fun getMember(index: Int): TeamMember = members[index]

    fun containsMember(element: TeamMember): Boolean = members.contains(element)

    fun indexOfMember(element: TeamMember): Int = members.indexOf(element)

    fun lastIndexOfMember(element: TeamMember): Int = members.lastIndexOf(element)

    override fun isEmpty(): Boolean = members.isEmpty()

    override fun iterator(): Iterator<TeamMember> = members.iterator()

    override fun listIterator(): ListIterator<TeamMember> = members.listIterator()

    override fun listIterator(index: Int): ListIterator<TeamMember> = members.listIterator(index)

    override fun containsAll(elements: Collection<TeamMember>): Boolean = members.containsAll(elements)

    override fun subList(fromIndex: Int, toIndex: Int): List<TeamMember> = members.subList(fromIndex, toIndex)
}
