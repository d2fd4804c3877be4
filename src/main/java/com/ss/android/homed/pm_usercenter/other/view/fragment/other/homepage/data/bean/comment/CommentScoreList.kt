/*
 * Bundles a list of CommentScore entries with an overall score and a comment count. It serves
 * every List read call by forwarding it to the wrapped list, so callers can iterate it like any
 * list. Equality and hashing cover both totals as well as the entries, so two instances with the
 * same entries but different totals are not equal.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.comment

/**
 * Read-only list of comment scores that also carries the overall score and comment count.
 */
class CommentScoreList(val mTotalScore: Int, val mTotalCount: Int, val mList: List<CommentScore>) : List<CommentScore> {
    override val size: Int
        get() {
            return mList.size
        }
    override fun contains(element: CommentScore): Boolean {
        return mList.contains(element)
    }

    override fun get(index: Int): CommentScore {
        return mList.get(index)
    }

    override fun indexOf(element: CommentScore): Int {
        return mList.indexOf(element)
    }

    override fun isEmpty(): Boolean {
        return mList.isEmpty()
    }

    override fun iterator(): Iterator<CommentScore> {
        return mList.iterator()
    }

    override fun lastIndexOf(element: CommentScore): Int {
        return mList.lastIndexOf(element)
    }

    override fun listIterator(): ListIterator<CommentScore> {
        return mList.listIterator()
    }

    override fun listIterator(index: Int): ListIterator<CommentScore> {
        return mList.listIterator(index)
    }

    /**
     * The wrapped list produces the result, which is a plain List without the totals.
     */
    override fun subList(fromIndex: Int, toIndex: Int): List<CommentScore> {
        return mList.subList(fromIndex, toIndex)
    }

    override fun containsAll(elements: Collection<CommentScore>): Boolean {
        return mList.containsAll(elements)
    }

    /**
     * Only another CommentScoreList can match, so a plain List with the same elements compares as
     * not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommentScoreList) {
            return false
        }
        val that: CommentScoreList = other
        return mTotalScore == that.mTotalScore && mTotalCount == that.mTotalCount && mList == that.mList
    }

    override fun hashCode(): Int {
        // Score, count and list are mixed in that order with multiplier 31. For example, score 4,
        // count 2 and an empty list (whose hash is 1) give (4*31+2)*31+1 = 3907.
        var ret: Int = Integer.hashCode(mTotalScore)
        ret = ret * 31 + Integer.hashCode(mTotalCount)
        ret = ret * 31 + mList.hashCode()
        return ret
    }

    override fun toString(): String {
        return "CommentScoreList(mTotalScore=$mTotalScore, mTotalCount=$mTotalCount, mList=$mList)"
    }

}
