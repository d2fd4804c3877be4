/*
 * Reads a phone string and a wechat string out of a JSONObject into a ContactInfo, of which only
 * phone is exposed. fromJson returns a proxied result first when PatchProxy reports one as
 * supported.
 */
package com.ss.android.homed.pm_im.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

import kotlin.jvm.JvmStatic

import org.json.JSONObject

class ContactInfo(val phone: String,
                  private val wechat: String) {


    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        @JvmStatic
        fun fromJson(json: JSONObject?): ContactInfo? {
            val patchProxyResult = PatchProxy.proxy(arrayOf(json), this, changeQuickRedirect, false, 44076)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as ContactInfo
            }
            // optString yields an empty string for a missing key, so any non-null object produces
            // a ContactInfo even when both keys are absent.
            return if (json != null) {
                ContactInfo(json.optString("phone"), json.optString("wechat"))
            } else {
                null
            }
        }
    }
}
