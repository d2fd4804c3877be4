/*
 * Holds a user's profile fields and answer counts as mutable properties and can be stored as
 * ICacheData. equals and hashCode give value equality over eleven of the fourteen fields, so
 * instances match by content in lists and hash-based collections. equals can be answered by a
 * PatchProxy patch, while hashCode is always computed directly from the fields.
 */
package com.ss.android.homed.pm_operate.diagnosis.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.cache.ICacheData

class UserInfo : ICacheData {

    var mUserId: String? = null           // 用户id
    var mName: String? = null             // 用户昵称
    var mAvatarUrl: String? = null        // 用户头像
    var mUserVerified: Boolean = false            // 是否加V
    var mExpertDescription: String? = null// 专家认证文案
    var mVUrl: String? = null             // v标识-中
    var mVUrlSmall: String? = null        // v标识-小
    /**
     * mRecommendTag, mGuaranteeTag and mRankTag are left out of both equals and hashCode, so two
     * instances that differ only in these tags compare equal.
     */
    var mRecommendTag: String? = null     // 推荐标签
    var mGuaranteeTag: Boolean = false            // 是否保障
    var mRankTag: Boolean = false                 // 排名标签
    var mDiagnoseAnswerCount: Int = 0     // 会诊回答次数
    var mSatisfiedAnswerCount: Int = 0    // 满意的回答次数
    var mEvaluateCount: Int = 0           // 评价次数
    var mPlatformUserId: String? = null   // 平台用户id

    override fun equals(other: Any?): Boolean {
        PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 49620).run { if (isSupported) return result as Boolean }
        // Identity and type checks come first, so a null or non-UserInfo argument returns false
        // before any field is read.
        if (other === this) return true
        if (other !is UserInfo) return false

        // Nullable strings compare with ==, which is null-safe: two null ids match, but a null and
        // a non-null id do not.
        if (mUserId != other.mUserId) return false
        if (mName != other.mName) return false
        if (mAvatarUrl != other.mAvatarUrl) return false
        if (mUserVerified != other.mUserVerified) return false
        if (mExpertDescription != other.mExpertDescription) return false
        if (mVUrl != other.mVUrl) return false
        if (mVUrlSmall != other.mVUrlSmall) return false
        if (mPlatformUserId != other.mPlatformUserId) return false
        if (mDiagnoseAnswerCount != other.mDiagnoseAnswerCount) return false
        if (mSatisfiedAnswerCount != other.mSatisfiedAnswerCount) return false
        if (mEvaluateCount != other.mEvaluateCount) return false
        // hashCode uses the same fields, so two equal instances hash alike in a
        // HashSet or HashMap key.
        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies the running value by 31 and adds the next field's hash, with null
        // counting as 0. For a fresh instance, the three null strings leave 0, then the false flag
        // adds 1237, the JVM hash of false. Int overflow in later steps wraps silently.
        var result = mUserId?.hashCode() ?: 0
        result = 31 * result + (mName?.hashCode() ?: 0)
        result = 31 * result + (mAvatarUrl?.hashCode() ?: 0)
        result = 31 * result + mUserVerified.hashCode()
        result = 31 * result + (mExpertDescription?.hashCode() ?: 0)
        result = 31 * result + (mVUrl?.hashCode() ?: 0)
        result = 31 * result + (mVUrlSmall?.hashCode() ?: 0)
        result = 31 * result + (mPlatformUserId?.hashCode() ?: 0)
        result = 31 * result + mDiagnoseAnswerCount
        result = 31 * result + mSatisfiedAnswerCount
        result = 31 * result + mEvaluateCount
        return result
    }

    companion object {

        // 热修复补丁入口
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
}
