/*
 * Wraps a nullable array of ArticleType so that two wrappers compare, hash and print by the
 * array's contents rather than by its identity, each method first going through PatchProxy.proxy
 * with the class's quickRedirect hook.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class ArticleTypeArray(
        val array: Array<ArticleType>?
) {

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf(other), this, quickRedirect, false, 52885)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (this === other) return true
        if (other !is ArticleTypeArray) return false

        // Null on both sides counts as equal and null on one side as unequal; otherwise
        // contentEquals needs equal length and ArticleType.equals at each index, so order matters.
        if (array != null) {
            if (other.array == null) return false
            if (!array.contentEquals(other.array)) return false
        } else if (other.array != null) return false

        return true
    }

    override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 52884)
        if (result.isSupported) {
            return result.result as Int
        }
        // A null array hashes to 0; otherwise the hash is built from each element's
        // ArticleType.hashCode in order.
        return array?.contentHashCode() ?: 0
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 52888)
        if (result.isSupported) {
            return result.result as String
        }
        // The nullable-receiver contentToString prints a null array as null.
        return "ArticleTypeArray(mArray=${array.contentToString()})"
    }
}
