package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.list

import com.ss.android.homed.pm_usercenter.other.data.model.AuthorDetail
import com.ss.android.homed.pm_usercenter.other.data.model.BrandInfo
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.model.group.GroupInfo

/**
 * Exposes a list of `GroupInfo` as a `CaseList`. It forwards every `List` query to the wrapped
 * list and adds brand info and author detail alongside.
 */
class ReadOnlyCaseList(
    override val filter: BrandInfo?,
    override val info: AuthorDetail?,
    private val mList: List<GroupInfo>
) : CaseList {
    /**
     * Each override forwards directly to `mList` and keeps no state of its own, so sizes, indexes
     * and iteration always reflect the wrapped list.
     */
    override val size: Int get() = mList.size
    override fun contains(element: GroupInfo): Boolean = mList.contains(element)
    override fun get(index: Int): GroupInfo = mList[index]
    override fun indexOf(element: GroupInfo): Int = mList.indexOf(element)
    override fun lastIndexOf(element: GroupInfo): Int = mList.lastIndexOf(element)

    override fun containsAll(elements: Collection<GroupInfo>): Boolean = mList.containsAll(elements)
    override fun isEmpty(): Boolean = mList.isEmpty()
    override fun iterator(): Iterator<GroupInfo> = mList.iterator()
    override fun listIterator(): ListIterator<GroupInfo> = mList.listIterator()
    override fun listIterator(index: Int): ListIterator<GroupInfo> = mList.listIterator(index)
    override fun subList(fromIndex: Int, toIndex: Int): List<GroupInfo> = mList.subList(fromIndex, toIndex)

}
