/*
 * Adapts AccountInfo.fromJson to the request library's ResponseParser, so fetchAccount can turn
 * response data into an AccountInfo.
 */
package com.ss.android.homed.pm_usercenter.modify.network.parser

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.event.ResponseParser
import com.ss.android.homed.pm_usercenter.modify.bean.AccountInfo
import org.json.JSONObject

class AccountInfoParser : ResponseParser<AccountInfo>() {

    override fun parseData(data: JSONObject?): AccountInfo? {
        return data.parseAccountInfo()
    }

    /**
     * Declared on a nullable receiver, so null response data is passed straight to fromJson, which
     * returns null for it.
     */
    fun JSONObject?.parseAccountInfo(): AccountInfo? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(this), this@AccountInfoParser, changeQuickRedirect, false, 56865)
        if (proxyResult.isSupported) {
            return proxyResult.result as AccountInfo?
        }

        return AccountInfo.fromJson(this)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
