/*
 * Reads flat fields of a response object into a DialogInfo. parseData forwards to parse, which in
 * turn calls parsePromotionTip. Both of these methods check PatchProxy, so either step can supply
 * its own result.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.parser

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.event.ResponseParser
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.DialogInfo
import org.json.JSONObject

class PromotionTipParser : ResponseParser<DialogInfo>() {
    override fun parseData(jsonObject: JSONObject?): DialogInfo? {
        return parse(jsonObject)
    }

    fun parse(jsonObject: JSONObject?): DialogInfo? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(jsonObject), this, changeQuickRedirect, false, 53082)
        if (proxyResult.isSupported) {
            return proxyResult.result as DialogInfo?
        }
        return parsePromotionTip(jsonObject)
    }

    private fun parsePromotionTip(jsonObject: JSONObject?): DialogInfo? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(jsonObject), this, changeQuickRedirect, false, 53081)
        if (proxyResult.isSupported) {
            return proxyResult.result as DialogInfo?
        }
        // Null input returns null, and no DialogInfo is built.
        if (jsonObject == null) {
            return null
        }
        // Each value is read from one top-level key with the inherited getBoolean, getString or
        // getInt helper; no nested objects are read.
        val canPromote = getBoolean(jsonObject, "can_promote")
        val tipTitle = getString(jsonObject, "tip_title")
        val tipText = getString(jsonObject, "tip_text")
        val tipBtnText = getString(jsonObject, "tip_btn_txt")
        val tipUrl = getString(jsonObject, "tip_url")
        val authorAwardCount = getInt(jsonObject, "author_award_count")
        val awardId = getInt(jsonObject, "award_id")
        val authorAwardId = getInt(jsonObject, "author_award_id")
        val btnType = getString(jsonObject, "btn_type")
        // The arguments are positional, so their order must match DialogInfo's parameters: the
        // promote flag, the four tip strings, the three integers, and then the button type.
        return DialogInfo(canPromote, tipTitle, tipText, tipBtnText, tipUrl, authorAwardCount, awardId, authorAwardId, btnType)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
