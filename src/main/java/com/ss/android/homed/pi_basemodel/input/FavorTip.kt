/*
 * Value object for a favorite state on a group and feed type; equals, hashCode and toString are
 * written by hand, and each first returns a supported PatchProxy result if there is one.
 */
package com.ss.android.homed.pi_basemodel.input

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class FavorTip(
    val mIsFavor: Boolean,
    val mGroupId: String,
    val mFeedType: String
) {

    override fun hashCode(): Int {
        PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 38549).run {
            if (isSupported) return result as Int
        }
        // Starts from 1 or 0 and folds in each string hash with factor 31, so equal fields give
        // equal hashes; for example, true gives 1, then 31 + hash(groupId).
        var result = if (mIsFavor) 1 else 0
        result = 31 * result + (mGroupId.hashCode() ?: 0)
        result = 31 * result + (mFeedType.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 38550).run {
            if (isSupported) return result as Boolean
        }
        if (this === other) return true
        // A non-FavorTip argument, null included, returns false.
        if (other !is FavorTip) return false

        if (mIsFavor != other.mIsFavor) return false
        if (mGroupId != other.mGroupId) return false
        if (mFeedType != other.mFeedType) return false

        return true
    }

    override fun toString(): String {
        PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 38552).run {
            if (isSupported) return result as String
        }
        return "UIFavorTip(mIsFavor=$mIsFavor, mGroupId=$mGroupId, mFeedType=$mFeedType)"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
