/*
 * Holds an article type's icon, optional label and optional value as an immutable value object,
 * with equality, hashing and string form written out by hand. Each of those three methods first
 * calls PatchProxy.proxy with the shared changeQuickRedirect. When the returned result is
 * supported, the method returns that result. Otherwise it falls back to its own field-based logic.
 */
package com.ss.android.homed.pu_feed_card.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

data class ArticleType(val mIcon: String,
                       val mLabel: String?,
                       val mValue: String?) {

    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 65357)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (this === other) {
            return true
        }
        if (other is ArticleType) {
            val that = other
            // Only the three fields decide equality, and mLabel and mValue compare with ==, so two
            // nulls count as equal.
            if (that.mIcon == mIcon && that.mLabel == mLabel && that.mValue == mValue) {
                return true
            }
        }

        return false

    }

    override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 65356)
        if (result.isSupported) {
            return result.result as Int
        }
        var __result = mIcon.hashCode()
        // A null label or value adds 0, so ArticleType("a", null, null) hashes to 961 *
        // "a".hashCode().
        __result = 31 * __result + (mLabel?.hashCode() ?: 0)
        __result = 31 * __result + (mValue?.hashCode() ?: 0)
        return __result
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 65359)
        if (result.isSupported) {
            return result.result as String
        }
        return "ArticleType(mIcon=$mIcon, mLabel=$mLabel, mValue=$mValue)"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
