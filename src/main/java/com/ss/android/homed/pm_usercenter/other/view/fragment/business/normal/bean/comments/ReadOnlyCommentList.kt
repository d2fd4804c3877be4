/*
 * Wraps a parsed comment list together with its header, summary and labels. Every List member is
 * forwarded to the private comments list, so the object can be iterated, indexed and sized like
 * that list. Only read members exist, because List declares no mutators.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.comments

import com.ss.android.homed.pm_usercenter.other.data.model.AuthorDetail
import com.ss.android.homed.pm_usercenter.other.data.model.BrandInfo
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.label.LabelInfoList
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.comment.Comment2

/**
 * Does not override equals or hashCode, so two instances with equal contents still compare
 * unequal. Index bounds are those of the backing list.
 */
class ReadOnlyCommentList(
    override val headerInfo: BrandInfo?,
    override val summary: AuthorDetail?,
    override val labels: LabelInfoList?,
    private val comments: List<Comment2>
) : CommentList2 {
    override fun contains(element: Comment2): Boolean {
        return comments.contains(element)
    }

    override fun get(index: Int): Comment2 {
        return comments[index]
    }

    override fun indexOf(element: Comment2): Int {
        return comments.indexOf(element)
    }

    override fun lastIndexOf(element: Comment2): Int {
        return comments.lastIndexOf(element)
    }

    override val size: Int
        get() = comments.size

    override fun containsAll(elements: Collection<Comment2>): Boolean {
        return comments.containsAll(elements)
    }

    override fun isEmpty(): Boolean {
        return comments.isEmpty()
    }
    override fun iterator(): Iterator<Comment2> {
        return comments.iterator()
    }

    override fun listIterator(): ListIterator<Comment2> {
        return comments.listIterator()
    }

    override fun listIterator(index: Int): ListIterator<Comment2> {
        return comments.listIterator(index)
    }

    /**
     * Returns the backing list's own sub-list, not a ReadOnlyCommentList, so header, summary and
     * labels are not carried over.
     */
    override fun subList(fromIndex: Int, toIndex: Int): List<Comment2> {
        return comments.subList(fromIndex, toIndex)
    }
}
