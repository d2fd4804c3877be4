/*
 * Wraps a list of CommentFilter and implements the read-only List interface by forwarding every
 * call to it. The type can be passed wherever a List<CommentFilter> is expected while staying a
 * distinct type. Equality and hash code come from the wrapped list.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.comment

/**
 * Read-only list of comment filter labels.
 */
class CommentFilterList(private val mList: List<CommentFilter>): List<CommentFilter> {

    override val size: Int
        get() = mList.size

    override fun contains(element: CommentFilter): Boolean {
        return mList.contains(element)
    }

    override fun get(index: Int): CommentFilter {
        return mList[index]
    }

    override fun indexOf(element: CommentFilter): Int {
        return mList.indexOf(element)
    }

    override fun lastIndexOf(element: CommentFilter): Int {
        return mList.lastIndexOf(element)
    }

    override fun containsAll(elements: Collection<CommentFilter>): Boolean {
        return mList.containsAll(elements)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only another CommentFilterList can be equal here, so a plain List with the same elements
        // gives false even though its hashCode matches.
        if (other is CommentFilterList) {
            return mList == other.mList
        }
        return false
    }

    override fun hashCode(): Int {
        return mList.hashCode()
    }

    override fun toString(): String {
        return "CommentFilterList(mList=$mList)"
    }

    override fun isEmpty(): Boolean {
        return mList.isEmpty()
    }

    override fun iterator(): Iterator<CommentFilter> {
        return mList.iterator()
    }

    override fun listIterator(): ListIterator<CommentFilter> {
        return mList.listIterator()
    }

    override fun listIterator(index: Int): ListIterator<CommentFilter> {
        return mList.listIterator(index)
    }

    override fun subList(fromIndex: Int, toIndex: Int): List<CommentFilter> {
        // The result comes straight from the wrapped list as a plain List, not wrapped in a
        // CommentFilterList.
        return mList.subList(fromIndex, toIndex)
    }

}
