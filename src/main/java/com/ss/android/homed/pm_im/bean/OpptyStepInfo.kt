/*
 * Parses a step jump URL plus two integer flags from a JSONObject. fromJson drops any record whose
 * step_url is blank, and needsWechatBand combines the two flags.
 */
package com.ss.android.homed.pm_im.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

import kotlin.jvm.JvmStatic

import org.json.JSONObject

class OpptyStepInfo(private val mIsBusinessOrDesigner: Int,
                    private val mFollowSubscription: Int,
                    val mJumpUrl: String) {

    /**
     * True only when the company-or-designer flag is 1 and the binding flag is 0. For example,
     * flags 1 and 0 give true, while 1 and 1, or 0 and 0, give false.
     */
    fun needsWechatBand(): Boolean {
        return mIsBusinessOrDesigner == 1 && mFollowSubscription == 0
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun fromJson(json: JSONObject?): OpptyStepInfo? {
            val patchProxyResult = PatchProxy.proxy(arrayOf(json), this, changeQuickRedirect, false, 44066)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as OpptyStepInfo
            }
            if (json == null) {
                return null
            }

            val compamyOrDesignerFlag = json.optInt("company_or_designer_flag")
            val wechatAccountBandFlag = json.optInt("wechat_account_band_flag")
            val stepUrl = json.optString("step_url")
            // A missing step_url reads as an empty string, which is blank, so the result is null.
            return if (stepUrl.isBlank()) null else OpptyStepInfo(compamyOrDesignerFlag, wechatAccountBandFlag, stepUrl)

        }
    }
}
