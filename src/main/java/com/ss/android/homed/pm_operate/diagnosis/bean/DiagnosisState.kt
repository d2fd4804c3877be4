/*
 * Holds the current user's diagnosis state as a mutable cache value: login and expert flags, a
 * request flag, a red-dot count and several rule and example links. equals lets PatchProxy answer
 * first and otherwise compares all eight fields one by one.
 */
package com.ss.android.homed.pm_operate.diagnosis.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.cache.ICacheData

class DiagnosisState : ICacheData {

    //用户id
    var mUserId: String? = null

    //是否已登录
    var mIsLogin = false

    //是否是专家
    var mIsExpert = false

    //是否已请求
    var mHasRequest = false

    //红点
    var mRedDot = 0

    //等级排名规则链接
    var mRankRuleUrl: String? = null

    //优质回答例子链接
    var mAnswerExampleUrl: String? = null

    //优质提问例子链接
    var mQuestionExampleUrl: String? = null


    /**
     * Strings are compared with !=, which Kotlin makes null-safe, so two null links count as
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf(
                other
            ), this, changeQuickRedirect, false, 49514
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        if (this === other) return true
        // Uses is rather than an exact class check, so a subclass instance with the same field
        // values compares equal.
        if (other !is DiagnosisState) return false

        if (mUserId != other.mUserId) return false
        if (mIsLogin != other.mIsLogin) return false
        if (mIsExpert != other.mIsExpert) return false
        if (mHasRequest != other.mHasRequest) return false
        if (mRedDot != other.mRedDot) return false
        if (mRankRuleUrl != other.mRankRuleUrl) return false
        if (mAnswerExampleUrl != other.mAnswerExampleUrl) return false
        if (mQuestionExampleUrl != other.mQuestionExampleUrl) return false

        return true
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


}
