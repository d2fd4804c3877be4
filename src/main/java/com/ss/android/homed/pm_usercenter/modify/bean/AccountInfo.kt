/*
 * Holds the account profile read from the server. fromJson fills the name, avatar and description
 * from company_info, and the link text and URL from an optional control object. The summary getter
 * joins those two control values for display. Each member first asks PatchProxy, and when
 * PatchProxy reports the call as supported, it returns that result instead of running its own
 * body.
 */
package com.ss.android.homed.pm_usercenter.modify.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import org.json.JSONObject

class AccountInfo {

    var userName: String? = null
    var avatarUrl: String? = null
    var description: String? = null
    /**
     * controlText and controlUrl are assigned only when the response has a control object;
     * otherwise they stay null.
     */
    var controlText: String? = null
    var controlUrl: String? = null

    /**
     * 摘要信息，由 control 中的 text 和 url 拼接而成
     */
    val summary: String
        get() {
            val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 56817)
            if (proxyResult.isSupported) {
                return proxyResult.result as String
            }
            // The result is an empty string unless both control values are non-blank. For example,
            // text "T" with url "U" gives "T\nU", while text "T" with a blank url gives "".
            return StringBuilder().apply {
                if (!controlText.isNullOrBlank() && !controlUrl.isNullOrBlank()) {
                    append(controlText).append("\n").append(controlUrl)
                }
            }.toString()
        }

    companion object {
        /**
         * {
         *      "company_info": {
         *          "user_name": "...",
         *          "avatar_url": "static_file:home_default_user",
         *          "description": "你好啊"
         *      },
         *      "control": {
         *          "text": "前往网页端修改店铺设置",
         *          "url": "sslocal://webview?..."
         *      }
         * }
         */
        @JvmStatic
        fun fromJson(json: JSONObject?): AccountInfo? {
            val proxyResult = PatchProxy.proxy(arrayOf<Any?>(json), this, changeQuickRedirect, false, 56816)
            if (proxyResult.isSupported) {
                return proxyResult.result as AccountInfo?
            }

            // Returns null for a null object or for one without company_info, so callers get
            // either no info or a filled instance.
            json ?: return null
            val companyInfo = json.optJSONObject("company_info") ?: return null
            return AccountInfo().apply {
                // optString gives an empty string for a missing key, so these three fields are
                // never null after parsing.
                userName = companyInfo.optString("user_name")
                avatarUrl = companyInfo.optString("avatar_url")
                description = companyInfo.optString("description")
                json.optJSONObject("control")?.run {
                    controlText = optString("text")
                    controlUrl = optString("url")
                }
            }
        }

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
