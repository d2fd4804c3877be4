/*
 * Reads an integer reason code and a can-require flag from a JSONObject. fromJson returns a
 * PatchProxy result when one is supported; otherwise it parses the object, giving null for a null
 * object.
 */
package com.ss.android.homed.pm_im.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

import kotlin.jvm.JvmStatic

import org.json.JSONObject

class RequireReasonInfo(val reason: Int, val canRequire: Boolean) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun fromJson(json: JSONObject?): RequireReasonInfo? {
            val patchProxyResult = PatchProxy.proxy(arrayOf(json), this, changeQuickRedirect, false, 44070)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as RequireReasonInfo
            }
            return if (json != null) {
                // Missing keys use org.json defaults, so an absent reason becomes 0 and an absent
                // can_require becomes false.
                RequireReasonInfo(json.optInt("reason"), json.optBoolean("can_require"))
            } else {
                null
            }
        }
    }
}
