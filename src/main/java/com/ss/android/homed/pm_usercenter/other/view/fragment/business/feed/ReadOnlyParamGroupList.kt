/*
 * Wraps an existing list of parameter groups and passes every List read operation through to it,
 * so ParamGroupList gets no methods that change the list.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.feed

/**
 * The wrapped list is held by reference and not copied, so any change made to it shows through
 * this view.
 */
class ReadOnlyParamGroupList(private val mList: List<ParamGroup>) : ParamGroupList {
    override val size: Int
        get() = mList.size

    override fun contains(element: ParamGroup): Boolean = mList.contains(element)
    override fun get(index: Int): ParamGroup = mList[index]
    override fun indexOf(element: ParamGroup): Int = mList.indexOf(element)
    override fun lastIndexOf(element: ParamGroup): Int = mList.lastIndexOf(element)

    override fun containsAll(elements: Collection<ParamGroup>): Boolean = mList.containsAll(elements)
    override fun isEmpty(): Boolean = mList.isEmpty()
    override fun iterator(): Iterator<ParamGroup> = mList.iterator()
    override fun listIterator(): ListIterator<ParamGroup> = mList.listIterator()
    override fun listIterator(index: Int): ListIterator<ParamGroup> = mList.listIterator(index)
    /**
     * Returns a sublist of the wrapped list, so the bounds checks are those of the wrapped list.
     */
    override fun subList(fromIndex: Int, toIndex: Int): List<ParamGroup> = mList.subList(fromIndex, toIndex)
}
