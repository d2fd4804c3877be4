/*
 * Turns a JSON response object into a BrandInfo. parseData forwards to parseBrand, which returns
 * any result PatchProxy reports as supported and otherwise hands the object to
 * BrandInfoParser.parse.
 */
package com.ss.android.homed.pm_usercenter.parser

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.event.ResponseParser
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.model.BrandInfo
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.model.BrandInfoParser
import org.json.JSONObject

class BrandParser : ResponseParser<BrandInfo>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun parseData(json: JSONObject?): BrandInfo? {
        return parseBrand(json)
    }

    fun parseBrand(json: JSONObject?): BrandInfo? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(json), this, changeQuickRedirect, false, 57386)
        if (result.isSupported) {
            return result.result as BrandInfo?
        }
        // A null json yields null without calling BrandInfoParser. Inside let, the outer json is
        // already smart-cast to non-null.
        return json?.let { BrandInfoParser.parse(json) }
    }
}
