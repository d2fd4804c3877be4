/*
 * Holds one grade name with its score as a cache value; equals lets PatchProxy answer first, then
 * requires both fields to match.
 */
package com.ss.android.homed.pm_operate.diagnosis.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.cache.ICacheData

/**
 * @Description 问答分数情况
 */
class GradeScore : ICacheData {
    // 等级
    var mGradeName: String? = null
    // 等级分数
    var mGradeScore: Int = 0

    override fun equals(other: Any?): Boolean {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 49550)
        if (proxyResult.isSupported) return proxyResult.result as Boolean

        if (this === other) return true
        if (other !is GradeScore) return false

        if (mGradeName != other.mGradeName) return false
        // The score is compared exactly, so the same grade name with scores 80 and 81 is unequal.
        if (mGradeScore != other.mGradeScore) return false

        return true
    }

companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

}

}
