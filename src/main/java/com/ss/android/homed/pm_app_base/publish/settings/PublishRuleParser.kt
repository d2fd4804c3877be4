/*
 * Turns a stored JSON string into a PublishRule by reading the boolean turn_on field.
 */
package com.ss.android.homed.pm_app_base.publish.settings

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import org.json.JSONException
import org.json.JSONObject

class PublishRuleParser {
    private val turnOnKey = "turn_on"

    /**
     * Blank or null input yields null. Malformed JSON makes the JSONObject constructor throw
     * JSONException, which passes to the caller. A missing turn_on reads as false, so "{}" gives
     * PublishRule(false) and {"turn_on":true} gives PublishRule(true).
     */
    @Throws(JSONException::class)
    fun parse(inputStr: String?): PublishRule? {
        val patchProxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(inputStr), this, changeQuickRedirect, false, 41316)
        if (patchProxy.isSupported) {
            return patchProxy.result as PublishRule?
        }
        if (inputStr.isNullOrBlank()) {
            return null
        }
        val json = JSONObject(inputStr)
        return PublishRule(json.optBoolean(turnOnKey, false))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
