/*
 * Holds a total score and an optional label as a value type, with equality, hashing and text
 * output built from those two fields.
 */
package com.ss.android.homed.pm_im.bean.message

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class ScoreInfo(val totalScore: Float, private val label: String?) {
    companion object {
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        // When the hotfix proxy reports the call as supported, its result replaces the whole
        // method body. The same check opens every method here.
        val proxy = PatchProxy.proxy(arrayOf(other), this, patchRedirect, false, 44359)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        if (this === other) {
            return true
        }
        if (other is ScoreInfo) {
            // Float compareTo is used rather than ==, so NaN equals NaN and 0.0f differs from
            // -0.0f, matching Float.hashCode. Labels compare by content, and two nulls count as
            // equal.
            if (totalScore.compareTo(other.totalScore) != 0)
                return false
            if (label != other.label)
                return false

            return true
        }
        return false
    }

    override fun hashCode(): Int {
        val proxy = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 44358)
        if (proxy.isSupported) {
            return proxy.result as Int
        }
        var result = totalScore.hashCode()
        // Combines the fields as 31 * scoreHash + labelHash, with a null label counted as 0.
        result = 31 * result + (label?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val proxy = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 44361)
        if (proxy.isSupported) {
            return proxy.result as String
        }
        return "XiaoBangInfo(mTotalScore=$totalScore, mLabel=$label)"
    }


}
