/*
 * Holds a score and its name with value equality, so two instances with the same score and name
 * compare equal and hash alike.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.comment

class CommentScore(val score: Int, val name: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommentScore) return false
        if (score != other.score || name != other.name) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines both fields with the usual 31 multiplier; for example, score 4 and a name hash
        // of h give 31*4 + h.
        var result = score.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return "CommentScore(mScore=$score, mName=$name)"
    }
}
