/*
 * Implements ResponseParser for a QuoteBean by routing parseData through parse. parse lets
 * PatchProxy answer first, then builds the bean with the top-level createQuoteBean function.
 */
package com.ss.android.homed.pm_usercenter.parser

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.event.ResponseParser
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.service.quote.QuoteBean
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.service.quote.createQuoteBean
import org.json.JSONObject

class QuoteBeanParser : ResponseParser<QuoteBean>() {
    override fun parseData(json: JSONObject?): QuoteBean? {
        return parse(json)
    }

    fun parse(json: JSONObject?): QuoteBean? {
        val proxy =
                PatchProxy.proxy(arrayOf<Any?>(json), this, changeQuickRedirect, false, 57407)
        // A null json gives null. The cast accepts a null proxy result as well.
        return if (proxy.isSupported) {
            proxy.result as QuoteBean?
        } else json?.let { createQuoteBean(it) }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
