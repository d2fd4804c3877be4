/*
 * Records whether a user found a diagnosis answer helpful, together with an optional answer text,
 * as an immutable cache value. Hand-written equals, hashCode and toString replace the data class's
 * generated ones. Each first lets PatchProxy return a result and otherwise works from the two
 * fields.
 */
package com.ss.android.homed.pm_operate.diagnosis.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.cache.ICacheData

// 是否对回复有帮助
data class DiagnosisResultEvaluation(val mIsHelpful: Boolean, val mEvaluateDiagnoseAnswer: String?) :
    ICacheData {





    override fun equals(other: Any?): Boolean {
        val proxyResult = PatchProxy.proxy(
            arrayOf(
                other
            ), this, changeQuickRedirect, false, 49498
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        if (this === other) return true
        if (other !is DiagnosisResultEvaluation) return false
        if (mIsHelpful != other.mIsHelpful) return false
        if (mEvaluateDiagnoseAnswer != other.mEvaluateDiagnoseAnswer) return false
        return true
    }

    override fun hashCode(): Int {
        val proxyResult = PatchProxy.proxy(
            arrayOf(), this, changeQuickRedirect, false, 49497
        )
        if (proxyResult.isSupported) return proxyResult.result as Int
        // Starts from 1 for true and 0 for false, then folds in the text's hash, with null
        // counting as 0: mIsHelpful = true and a null answer gives 31 * 1 + 0 = 31.
        var result = if (mIsHelpful) 1 else 0
        result = 31 * result + (mEvaluateDiagnoseAnswer?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val proxyResult =
            PatchProxy.proxy(
                arrayOf(), this, changeQuickRedirect, false, 49499
            )
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }
        return "DiagnosisResultEvaluation(mIsHelpful=$mIsHelpful, mEvaluateDiagnoseAnswer=$mEvaluateDiagnoseAnswer)"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


}
