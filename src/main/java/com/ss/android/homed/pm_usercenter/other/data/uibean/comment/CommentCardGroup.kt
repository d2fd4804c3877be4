/*
 * Wraps a list of comment UI items as one card group that is itself a MutableList, so the same
 * object serves both list code and Identifiable code. Every read and write is forwarded to the
 * constructor's list, which the group keeps by reference, so changes made through the group or
 * through the caller's original list are seen by both. The group adds horizontal padding and two
 * type codes, and goodsId exposes the group type, which defaults to the view type.
 */
package com.ss.android.homed.pm_usercenter.other.data.uibean.comment

import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable
import com.evsaria.android.uikit.utils.UIUtils

/**
 * With only the list given, viewType and goodsId are both 4096; passing viewGroupType = 8 gives
 * goodsId 8 while viewType stays 4096. Both paddings default to the pixel result of
 * UIUtils.dpToPx(20), worked out each time an instance is built.
 */
data class CommentCardGroup(private val list: MutableList<IUIComment>,
    val paddingLeft: Int = UIUtils.dpToPx(20),
    val paddingRight: Int = UIUtils.dpToPx(20),
    val viewType: Long = 4096L,
    private val viewGroupType: Long = viewType) : Identifiable, MutableList<IUIComment> {

    /**
     * Returns the number of elements in this collection.
     */
    override val size: Int
        get() = list.size

    /**
     * The identifier is the group type code, not a value taken from any of the comments.
     */
    override val goodsId: Long get() {
        return viewGroupType
    }

    /**
     * Checks if this collection contains the specified element.
     */

    override operator fun contains(element: IUIComment): Boolean {
        return list.contains(element)
    }

    /**
     * Checks if all elements in the specified collection are contained in this collection.
     */
    override fun containsAll(elements: Collection<IUIComment>): Boolean {
        return list.containsAll(elements)
    }

    /**
     * Returns true if this collection contains no elements
     */

    override fun isEmpty(): Boolean {
        return list.isEmpty()
    }

    override operator fun get(index: Int): IUIComment {
        return list[index]
    }

    override fun indexOf(element: IUIComment): Int {
        return list.indexOf(element)
    }

    override fun lastIndexOf(element: IUIComment): Int {
        return list.lastIndexOf(element)
    }

    // mutable

    override fun iterator(): MutableIterator<IUIComment> {
        // The iterator comes from the backing list, so removing through it removes from the list
        // the caller passed in.
        return list.iterator()
    }

    override fun add(index: Int, element: IUIComment) {
        list.add(index, element)
    }

    override fun add(element: IUIComment): Boolean {
        return list.add(element)
    }

    override fun addAll(index: Int, elements: Collection<IUIComment>): Boolean {
        return list.addAll(index, elements)
    }

    override fun addAll(elements: Collection<IUIComment>): Boolean {
        return list.addAll(elements)
    }

    override fun clear() {
        list.clear()
    }

    /**
     * Returns a list iterator over the elements in this list (in proper sequence).
     */

    override fun listIterator(): MutableListIterator<IUIComment> {
        return list.listIterator()
    }

    /**
     * Returns a list iterator over the elements in this list (in proper sequence), starting at specified [index].
     */

    override fun listIterator(index: Int): MutableListIterator<IUIComment> {
        return list.listIterator(index)
    }

    override fun removeAt(index: Int): IUIComment {
        return list.removeAt(index)
    }

    override fun remove(element: IUIComment): Boolean {
        return list.remove(element)
    }

    override fun removeAll(elements: Collection<IUIComment>): Boolean {
        return list.removeAll(elements)
    }

    override fun retainAll(elements: Collection<IUIComment>): Boolean {
        return list.retainAll(elements)
    }


    override fun subList(fromIndex: Int, toIndex: Int): MutableList<IUIComment> {
        return list.subList(fromIndex, toIndex)
    }

    override fun set(index: Int, element: IUIComment): IUIComment {
        return list.set(index, element)
    }

    /**
     * Replaces the data-class equality: groups are equal only when their lists hold equal elements
     * in the same order and the paddings, viewType and goodsId all match, so groups differing only
     * in viewGroupType are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommentCardGroup) return false

        if (list != other.list) return false
        if (paddingLeft != other.paddingLeft) return false
        if (paddingRight != other.paddingRight) return false
        if (viewType != other.viewType) return false
        if (goodsId != other.goodsId) return false

        return true
    }

    /**
     * Combines the same five values as equals with the usual multiply-by-31 step, so equal groups
     * hash alike; since the list's hash depends on its elements, adding or removing comments
     * changes the result.
     */
    override fun hashCode(): Int {
        var result = list.hashCode()
        result = 31 * result + paddingLeft.hashCode()
        result = 31 * result + paddingRight.hashCode()
        result = 31 * result + viewType.hashCode()
        result = 31 * result + goodsId.hashCode()
        return result
    }

    override fun toString(): String {
        // goodsId is printed under the mViewGroupType label because it returns exactly that value.
        return "UICommentList(list=$list, paddingLeft=$paddingLeft, paddingRight=$paddingRight, mViewType=$viewType, mViewGroupType=$goodsId)"
    }

}
