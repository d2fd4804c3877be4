/*
 * Serializable data holder for a coupon-receive button's type, word, jump URL and description,
 * parsed from a JSON object by buildFromJson after a PatchProxy check whose supported result is
 * returned instead.
 */
package com.ss.android.homed.pm_im.bean.message

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import org.json.JSONObject
import java.io.Serializable

data class CouponReceiveBtn(
        val buttonType: Int,
        val buttonWord: String?,
        val jumpUrl: String?,
        val buttonDesc: String?) : Serializable {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun buildFromJson(jsonObject: JSONObject?): CouponReceiveBtn? {
            val patchResult = PatchProxy.proxy(arrayOf<Any?>(jsonObject), this, changeQuickRedirect, false, 44207)
            if (patchResult.isSupported) {
                return patchResult.result as CouponReceiveBtn?
            }
            // Only a null object gives null; missing keys still produce a button with button_type
            // 0 and empty strings from optString, so a null check cannot detect absent fields.
            return if (jsonObject == null) {
                null
            } else CouponReceiveBtn(
                    jsonObject.optInt("button_type"),
                    jsonObject.optString("button_word"),
                    jsonObject.optString("jump_url"),
                    jsonObject.optString("button_desc")

            )
        }
    }
}
