/*
 * Turns a response JSON object into a BusinessCase through parseGoodsList. parseData hands out the
 * same result typed as Any to fit the ResponseParser contract.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.parser

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.event.ResponseParser
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.goods.BusinessCase
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.goods.parseGoodsList

import org.json.JSONObject

class BusinessCaseParser : ResponseParser<Any>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    public override fun parseData(json: JSONObject): Any {
        return parse(json)
    }

    /**
     * On the path that is not redirected, this never yields null: when parseGoodsList returns
     * null, an empty BusinessCase is returned instead.
     */
    fun parse(json: JSONObject): BusinessCase {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(json), this, changeQuickRedirect, false, 63390)
        if (result.isSupported) {
            return result.result as BusinessCase
        }
        return parseGoodsList(json) ?: BusinessCase()
    }
}
