/*
 * Pairs one request with its list of replies and offers null-tolerant accessors over the pair.
 * Each accessor walks a nullable chain and yields null, or 0 for the count, when any link is
 * missing, so callers need not check the fields first. Equality compares only the two fields.
 * Every method first calls PatchProxy.proxy and returns that result when it is supported.
 */
package com.ss.android.homed.pm_operate.diagnosis.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.cache.ICacheData

/**
 *
 * 诊断合并实体类
 *
 */
class Diagnosis : ICacheData {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    // 诊断请求
    var mDiagnosisRequest: DiagnosisRequest? = null
    // 诊断回复列表
    var mDiagnosisResultList: DiagnosisResultList? = null

    /**
     * 获取问题ID
     */
    fun getDiagnosisRequestId(): String? {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49479)
        if (patchResult.isSupported) {
            return patchResult.result as String?
        }
        return mDiagnosisRequest?.mGroupId
    }

    /**
     * 获取提问者ID
     */
    fun getDiagnosisRequestUserId(): String? {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49475)
        if (patchResult.isSupported) {
            return patchResult.result as String?
        }
        return mDiagnosisRequest?.mUserInfo?.mUserId
    }

    /**
     * 获取第一条回复
     */
    fun getFirstDiagnosisResult(): DiagnosisResult? {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49478)
        if (patchResult.isSupported) {
            return patchResult.result as DiagnosisResult?
        }
        // A missing or empty result list gives null rather than throwing.
        return mDiagnosisResultList?.takeIf { it.isNotEmpty() }?.firstOrNull()
    }

    fun getDiagnosisResultCount(): Int {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49476)
        if (patchResult.isSupported) {
            return patchResult.result as Int
        }
        // Returns the stored mTotalCount, not the number of loaded replies, and a missing list
        // gives 0.
        return mDiagnosisResultList?.mTotalCount ?: 0
    }

    override fun equals(other: Any?): Boolean {
        val patchResult = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 49477)
        if (patchResult.isSupported) {
            return patchResult.result as Boolean
        }
        if (this === other) return true
        if (other !is Diagnosis) return false
        // Both fields compare with their own equals, so two instances whose fields are both null
        // are equal.
        if (mDiagnosisRequest != other.mDiagnosisRequest) return false
        if (mDiagnosisResultList != other.mDiagnosisResultList) return false
        return true
    }
}
