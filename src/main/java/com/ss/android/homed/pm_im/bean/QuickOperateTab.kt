/*
 * Holds a quick-operation tab as a type/text pair, built either from a fixed default or from JSON;
 * each factory returns PatchProxy's result instead when it reports support.
 */
package com.ss.android.homed.pm_im.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import org.json.JSONObject

class QuickOperateTab(val type: String, val text: String) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun defaultTip(): QuickOperateTab {
            val patchResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 44124)
            return if (patchResult.isSupported) {
                patchResult.result as QuickOperateTab
            } else QuickOperateTab("see_deco", "查看装修信息")
        }

        @JvmStatic
        fun fromJson(jsonObject: JSONObject?): QuickOperateTab? {
            val patchResult = PatchProxy.proxy(arrayOf<Any?>(jsonObject), this, changeQuickRedirect, false, 44125)
            return if (patchResult.isSupported) {
                patchResult.result as QuickOperateTab?
            } else jsonObject?.let {
                val type = it.optString("type")
                val text = it.optString("text")
                // optString gives an empty string for a missing key, so an object lacking either
                // field, or with a blank one, yields null rather than a half-filled tab.
                if (type.isNotBlank() && text.isNotBlank()) QuickOperateTab(type, text) else null
            }
        }
    }
}
