/*
 * Builds a Step from a JSON response and answers whether its two flags make it eligible. fromJson
 * returns null when the object is missing or has no usable step_url.
 */
package com.ss.android.homed.pm_app_base.im.step

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import kotlin.jvm.JvmStatic
import org.json.JSONObject

class Step(
    mIsBusinessOrDesigner: Int,
    mFollowSubscription: Int,
    mJumpUrl: String
) {

    companion object Factory {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun fromJson(jsonObject: JSONObject?) : Step? {
            return PatchProxy.proxy(arrayOf<Any?>(jsonObject), this, changeQuickRedirect, false, 40238).let {
                if (it.isSupported) {
                    it.result as Step?
                } else {
                    if (jsonObject == null) return@let null
                    // Missing flag keys read as 0.
                    val businessOrDesignerFlag = jsonObject.optInt("company_or_designer_flag")
                    val followSubscription = jsonObject.optInt("wechat_account_band_flag")
                    val jumpUrl = jsonObject.optString("step_url")
                    // optString gives "" for a missing key, so a missing or blank step_url rejects
                    // the whole step.
                    if (jumpUrl.isNullOrBlank()) return@let null
                    return@let Step(
                        businessOrDesignerFlag,
                        followSubscription,
                        jumpUrl,
                    )
                }
            }
        }
    }

    // 企业号/达人账号标识, 1是
    private val businessOrDesignerFlag : Int = mIsBusinessOrDesigner

    // 是否关注公众号 1是 0否
    private val followSubscription : Int = mFollowSubscription

    // 跳转链接
    private val jumpUrl : String = mJumpUrl

    /**
     * 企业号/达人账号且未关注公众号
     */
    fun isEligible() : Boolean {
        // Only flag 1 with subscription 0 qualifies: (1, 0) is true, while (1, 1) or (2, 0) is
        // false.
        return businessOrDesignerFlag == 1 && followSubscription == 0
    }
}
