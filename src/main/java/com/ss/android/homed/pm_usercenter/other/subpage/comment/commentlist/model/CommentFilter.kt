/*
 * A concrete filter entry whose equality and hash cover all four properties, including the mutable
 * checked flag. Each method first asks PatchProxy, and when the returned result is marked
 * supported, that result is returned in place of the local logic.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.model

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class CommentFilter(
    override val name: String,
    override val paramName: String,
    override val paramValue: Int,
    checked: Boolean
) : FilterItem {

    /**
     * Since equals and hashCode read this var, changing it on an item already held in a hash-based
     * set or map leaves that item under a stale hash.
     */
    override var isChecked: Boolean = checked

    override fun equals(other: Any?): Boolean {

        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 58814)
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as Boolean
        } else {
            when {
                this === other -> true
                other !is CommentFilter -> false
                name != other.name -> false
                paramName != other.paramName -> false
                paramValue != other.paramValue -> false
                isChecked != other.isChecked -> false
                else -> true
            }
        }
    }

    override fun hashCode(): Int {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 58813)
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as Int
        } else {
            // A 31-multiplier fold over the same fields that equals compares, with the flag adding
            // 1 when checked and 0 otherwise, so equal filters always give equal hashes.
            var result = name.hashCode()
            result = 31 * result + paramName.hashCode()
            result = 31 * result + paramValue.hashCode()
            31 * result + (if (isChecked) 1 else 0)
        }
    }

    override fun toString(): String {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 58818)
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as String
        } else {
            "UICommentFilter(mFilterName=$name, mFilterParamName=$paramName, mFilterParamValue=$paramValue, mChecked=$isChecked)"
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
