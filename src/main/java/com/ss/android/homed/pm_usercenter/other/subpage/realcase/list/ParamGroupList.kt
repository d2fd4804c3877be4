/*
 * Wraps a list of ReadOnlyRealCaseItemList groups as a read-only List and forwards each query to
 * the wrapped list. Every forwarding method first passes its arguments to PatchProxy. When the
 * proxy reports the call as supported, its result is cast to the expected type and returned;
 * otherwise the wrapped list answers. The size, contains, get, indexOf and lastIndexOf overrides
 * call the named helpers count, containsGroup, getGroup, indexOfGroup and lastIndexOfGroup, so
 * List callers and helper callers take the same path. No mutating methods are offered.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.realcase.list

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

/**
 * The wrapped list is stored as given, so changes made through another reference to it show up
 * here.
 */
class ParamGroupList(
        private val mList: List<ReadOnlyRealCaseItemList>
) : List<ReadOnlyRealCaseItemList> {

    /**
     * size goes through count, so a proxied count result also changes what size reports.
     */
    override val size: Int
        get() = count()

    override fun contains(element: ReadOnlyRealCaseItemList) = containsGroup(element)

    /**
     * Unless the call is proxied, an index outside 0 until size fails in the wrapped list's get,
     * for example index 3 on a three-group list.
     */
    override fun get(index: Int) = getGroup(index)

    /**
     * Both return -1 when the group is absent; with a group listed at 0 and 2, indexOf gives 0 and
     * lastIndexOf gives 2.
     */
    override fun indexOf(element: ReadOnlyRealCaseItemList) = indexOfGroup(element)

    override fun lastIndexOf(element: ReadOnlyRealCaseItemList) = lastIndexOfGroup(element)

    fun count(): Int =
            PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 60174).let { result ->
                if (result.isSupported) {
                    result.result as Int
                } else {
                    mList.size
                }
            }


    fun getGroup(index: Int): ReadOnlyRealCaseItemList =
            PatchProxy.proxy(arrayOf(index), this, changeQuickRedirect, false, 60160).let { result ->
                if (result.isSupported) {
                    result.result as ReadOnlyRealCaseItemList
                } else {
                    mList[index]
                }
            }


    fun containsGroup(group: ReadOnlyRealCaseItemList): Boolean =
            PatchProxy.proxy(arrayOf(group), this, changeQuickRedirect, false, 60189).let { result ->
                if (result.isSupported) {
                    result.result as Boolean
                } else {
                    mList.contains(group)
                }
            }


    fun indexOfGroup(group: ReadOnlyRealCaseItemList): Int =
            PatchProxy.proxy(arrayOf(group), this, changeQuickRedirect, false, 60180).let { result ->
                if (result.isSupported) {
                    result.result as Int
                } else {
                    mList.indexOf(group)
                }
            }

    fun lastIndexOfGroup(group: ReadOnlyRealCaseItemList): Int =
            PatchProxy.proxy(arrayOf(group), this, changeQuickRedirect, false, 60166).let { result ->
                if (result.isSupported) {
                    result.result as Int
                } else {
                    mList.lastIndexOf(group)
                }
            }

    override fun containsAll(elements: Collection<ReadOnlyRealCaseItemList>): Boolean =
            PatchProxy.proxy(arrayOf(elements), this, changeQuickRedirect, false, 60162).let { result ->
                if (result.isSupported) {
                    result.result as Boolean
                } else {
                    mList.containsAll(elements)
                }
            }

    override fun isEmpty(): Boolean =
            PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 60172).let { result ->
                if (result.isSupported) {
                    result.result as Boolean
                } else {
                    mList.isEmpty()
                }
            }

    /**
     * The iterators and subList come from the wrapped list, so they walk that list itself.
     */
    override fun iterator(): Iterator<ReadOnlyRealCaseItemList> =
            PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 60182).let { result ->
                if (result.isSupported) {
                    result.result as Iterator<ReadOnlyRealCaseItemList>
                } else {
                    mList.iterator()
                }
            }


    override fun listIterator(): ListIterator<ReadOnlyRealCaseItemList> =
            PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 60185).let { result ->
                if (result.isSupported) {
                    result.result as ListIterator<ReadOnlyRealCaseItemList>
                } else {
                    mList.listIterator()
                }
            }

    override fun listIterator(index: Int): ListIterator<ReadOnlyRealCaseItemList> =
            PatchProxy.proxy(arrayOf(index), this, changeQuickRedirect, false, 60183).let { result ->
                if (result.isSupported) {
                    result.result as ListIterator<ReadOnlyRealCaseItemList>
                } else {
                    mList.listIterator(index)
                }
            }

    /**
     * Bounds follow the wrapped list: fromIndex is inclusive and toIndex exclusive, so (1, 3) on
     * four groups gives the second and third.
     */
    override fun subList(fromIndex: Int, toIndex: Int): List<ReadOnlyRealCaseItemList> =
            PatchProxy.proxy(arrayOf(fromIndex, toIndex), this, changeQuickRedirect, false, 60164).let { result ->
                if (result.isSupported) {
                    result.result as List<ReadOnlyRealCaseItemList>
                } else {
                    mList.subList(fromIndex, toIndex)
                }
            }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
