/*
 * Reads the integer user_type from a response object as the parsed result, returning a supported
 * PatchProxy result first when there is one.
 */
package com.ss.android.homed.pm_usercenter.parser

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.event.ResponseParser
import org.json.JSONObject

class UserTypeParser : ResponseParser<Int>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun parseData(json: JSONObject?): Int? {
        return parseUserType(json)
    }

    fun parseUserType(json: JSONObject?): Int? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(json), this, changeQuickRedirect, false, 57433)
        if (result.isSupported) {
            return result.result as Int?
        }
        // optInt returns 0 when user_type is missing or not numeric, so a zero result is
        // ambiguous. Only a null json yields null.
        val userType = json?.optInt("user_type")
        return userType
    }
}
