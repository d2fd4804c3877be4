/*
 * Cacheable holder of an expert list, its title and an answer count, with value equality over the
 * title and the list.
 */
package com.ss.android.homed.pm_operate.diagnosis.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.cache.ICacheData

class DiagnosisHeaderInfo : ICacheData {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var mExpertListTitle: String? = null
    var mExpertList: UserInfoList? = null
    var mDiagnoseAnswerCount: Int = 0

    override fun equals(other: Any?): Boolean {
        val patchResult = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 49480)
        if (patchResult.isSupported) {
            return patchResult.result as Boolean
        }
        if (this === other) return true
        if (other !is DiagnosisHeaderInfo) return false

        // mDiagnoseAnswerCount is left out of the comparison, so headers that differ only in
        // answer count are equal.
        if (mExpertListTitle != other.mExpertListTitle) return false
        if (mExpertList != other.mExpertList) return false

        return true
    }
}
