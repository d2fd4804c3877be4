/*
 * Builds a ConnectTypeInfo, a contact type code plus a can-require flag, from a JSONObject.
 * fromJson first consults PatchProxy and parses the object itself only when no proxied result is
 * supported.
 */
package com.ss.android.homed.pm_im.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

import kotlin.jvm.JvmStatic

import org.json.JSONObject

class ConnectTypeInfo(val contactType: Int,
                      val canRequire: Boolean) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun fromJson(json: JSONObject?): ConnectTypeInfo? {
            val patchProxyResult = PatchProxy.proxy(arrayOf(json), this, changeQuickRedirect, false, 44068)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as ConnectTypeInfo
            }
            // A null object gives null. Missing keys fall back to org.json defaults, so an absent
            // connect_type reads as 0 and an absent can_require reads as false.
            return if (json != null) {
                ConnectTypeInfo(json.optInt("connect_type"), json.optBoolean("can_require"))
            } else {
                null
            }
        }
    }
}
