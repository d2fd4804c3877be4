/*
 * Parses the response of a quote info set into a QuoteInfoSetResult holding a quote page id and a
 * jump URL. parseData forwards to parse, which consults PatchProxy before reading the JSON itself.
 */
package com.ss.android.homed.pm_usercenter.parser

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.event.ResponseParser
import com.ss.android.homed.pm_usercenter.bean.QuoteInfoSetResult
import org.json.JSONObject

class QuoteInfoSetParser : ResponseParser<QuoteInfoSetResult>() {
    override fun parseData(json: JSONObject?): QuoteInfoSetResult? {
        return parse(json)
    }

    fun parse(json: JSONObject?): QuoteInfoSetResult? {
        val proxy =
                PatchProxy.proxy(arrayOf<Any?>(json), this, changeQuickRedirect, false, 57408)
        return if (proxy.isSupported) {
            proxy.result as QuoteInfoSetResult?
        } else {
            // The return inside let exits parse directly. optString yields an empty string for a
            // missing quote_page_id or jump_url, so only a null json produces null.
            json?.let {
                return QuoteInfoSetResult(
                        it.optString("quote_page_id"), it.optString("jump_url"))
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
