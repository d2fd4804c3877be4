/*
 * Carries the four Marker properties of a score request: an activity key, a group id, a feed type
 * and a mutable progress string. equals, hashCode and toString each try PatchProxy.proxy with
 * changeQuickRedirect first and return its cast result when it is supported. Otherwise they
 * compute from all four fields.
 */
package com.ss.android.homed.pu_feed_card.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.marker.Marker

/**
 * mProgress is a var that both equals and hashCode read. Changing it on an instance stored in a
 * HashSet or used as a HashMap key leaves that entry under a stale hash.
 */
data class ReqScoreBean(override val mFromActivityKey: String?,
                        override val mGroupId: String?,
                        override val mFeedType: String?,
                        override var mProgress: String?) : Marker {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 65539)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (this === other) {
            return true
        }
        if (other is ReqScoreBean) {
            val that = other
            // Every property is nullable and compared with ==, so null matches only null.
            if (that.mFromActivityKey == mFromActivityKey && that.mGroupId == mGroupId && that.mFeedType == mFeedType && that.mProgress == mProgress) {
                return true
            }
        }

        return false

    }

    override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 65538)
        if (result.isSupported) {
            return result.result as Int
        }
        // A null key starts the hash at 0, and an instance with all four properties null hashes to
        // 0 overall.
        var __result = mFromActivityKey?.hashCode() ?: 0
        __result = 31 * __result + (mGroupId?.hashCode() ?: 0)
        __result = 31 * __result + (mFeedType?.hashCode() ?: 0)
        __result = 31 * __result + (mProgress?.hashCode() ?: 0)
        return __result
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 65542)
        if (result.isSupported) {
            return result.result as String
        }
        return "ReqScoreBean(mFromActivityKey=$mFromActivityKey, mGroupId=$mGroupId, mFeedType=$mFeedType, mProgress=$mProgress)"
    }
}
