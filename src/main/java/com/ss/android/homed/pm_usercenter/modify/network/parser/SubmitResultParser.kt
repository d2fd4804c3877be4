/*
 * Adapts SubmitResult.fromJson to the request library's ResponseParser, so submitAccount can turn
 * response data into a SubmitResult.
 */
package com.ss.android.homed.pm_usercenter.modify.network.parser

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.event.ResponseParser
import com.ss.android.homed.pm_usercenter.modify.bean.SubmitResult
import org.json.JSONObject

class SubmitResultParser : ResponseParser<SubmitResult>() {

    override fun parseData(data: JSONObject?): SubmitResult? {
        return data.parseSubmitResult()
    }

    /**
     * The receiver may be null; fromJson then yields null instead of a result with default values.
     */
    fun JSONObject?.parseSubmitResult(): SubmitResult? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(this), this@SubmitResultParser, changeQuickRedirect, false, 56866)
        if (proxyResult.isSupported) {
            return proxyResult.result as SubmitResult?
        }

        return SubmitResult.fromJson(this)
    }
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
