/*
 * Immutable filter tag carrying a name, a count and a code, compared and hashed by all three
 * values.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.comment

/**
 * 评论筛选标签
 */
class CommentFilter(val mName: String, val mCount: Int, val mCode: Int) {

    override fun toString(): String {
        return "CommentFilter(mName=$mName, mCount=$mCount, mCode=$mCode)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommentFilter) {
            return false
        }

        return mName == other.mName && mCount == other.mCount && mCode == other.mCode
    }

    /**
     * With mCount 3 and mCode 1, the hash is (mName.hashCode() * 31 + 3) * 31 + 1.
     */
    override fun hashCode(): Int {
        var result = mName.hashCode()
        result = 31 * result + mCount.hashCode()
        result = 31 * result + mCode.hashCode()
        return result
    }

}
