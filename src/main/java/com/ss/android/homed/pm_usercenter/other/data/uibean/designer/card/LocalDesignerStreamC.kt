/*
 * Wraps a list of DesignerProfile so it can be passed around both as a MutableList and as an
 * Identifiable. Each overridden list member forwards straight to mList, so reads and changes act
 * on that list. The Identifiable id comes from mViewGroupType, which defaults to mViewType, which
 * in turn defaults to 1 shl 42.
 */
package com.ss.android.homed.pm_usercenter.other.data.uibean.designer.card

import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable

/**
 * 委托给 [mList] 的可变列表，同时携带视图类型信息。
 */
@Suppress("UNUSED", "CanBeParameter", "MemberVisibilityCanBePrivate")
class LocalDesignerStreamC(
    private val mList: MutableList<DesignerProfile>,
    private val mViewType: Long = 1L shl 42,
    private val mViewGroupType: Long = mViewType,
) : Identifiable, MutableList<DesignerProfile> {
    /**
     * Copies the given list with toMutableList, so later changes to the caller's list are not seen
     * here; the primary constructor shares the passed list instead. Both view types take the
     * default 1 shl 42 = 4398046511104.
     */
    constructor(list: List<DesignerProfile>) : this(list.toMutableList())

    /**
     * Returns the group type, not mViewType; passing only mViewType still makes this equal to it
     * through the default.
     */
    override val goodsId: Long get() = mViewGroupType
    override fun add(index: Int, element: DesignerProfile) {
        mList.add(index, element)
    }
    override fun add(element: DesignerProfile): Boolean = mList.add(element)
    override fun contains(element: DesignerProfile) = mList.contains(element)
    override fun get(index: Int): DesignerProfile = mList[index]
    override fun indexOf(element: DesignerProfile): Int = mList.indexOf(element)
    override fun lastIndexOf(element: DesignerProfile): Int = mList.lastIndexOf(element)
    override fun removeAt(index: Int): DesignerProfile = mList.removeAt(index)
    override fun remove(element: DesignerProfile): Boolean = mList.remove(element)
    override fun set(index: Int, element: DesignerProfile): DesignerProfile = mList.set(index, element)
    override val size: Int get() = mList.size
    override fun addAll(index: Int, elements: Collection<DesignerProfile>): Boolean = mList.addAll(index, elements)
    override fun addAll(elements: Collection<DesignerProfile>): Boolean = mList.addAll(elements)
    override fun clear() {
        mList.clear()
    }
    override fun containsAll(elements: Collection<DesignerProfile>): Boolean = mList.containsAll(elements)
    override fun isEmpty(): Boolean = mList.isEmpty()
    override fun iterator(): MutableIterator<DesignerProfile> = mList.iterator()
    override fun listIterator(): MutableListIterator<DesignerProfile> = mList.listIterator()
    override fun listIterator(index: Int): MutableListIterator<DesignerProfile> = mList.listIterator(index)
    override fun removeAll(elements: Collection<DesignerProfile>): Boolean = mList.removeAll(elements)
    override fun retainAll(elements: Collection<DesignerProfile>): Boolean = mList.retainAll(elements)
    /**
     * The result is a view backed by mList, so structural changes through it change this list as
     * well.
     */
    override fun subList(fromIndex: Int, toIndex: Int): MutableList<DesignerProfile> = mList.subList(fromIndex, toIndex)
}
