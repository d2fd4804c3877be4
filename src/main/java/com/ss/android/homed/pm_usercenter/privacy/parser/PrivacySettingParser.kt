/*
 * Connects the privacy settings to the response parsing framework. parseData, the ResponseParser
 * hook, forwards to parseSettings. parseSettings lets the hotfix proxy answer first and otherwise
 * delegates to PrivacySettingList.parse, so a null body, or one with no "setting" array, yields
 * null.
 */
package com.ss.android.homed.pm_usercenter.privacy.parser

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.event.ResponseParser
import com.ss.android.homed.pm_usercenter.privacy.bean.PrivacySettingList
import org.json.JSONObject

class PrivacySettingParser : ResponseParser<PrivacySettingList>() {

    override fun parseData(jsonObject: JSONObject?): PrivacySettingList? = parseSettings(jsonObject)

    fun parseSettings(jsonObject: JSONObject?): PrivacySettingList? {
        val patchProxyResult: PatchProxyResult =
            PatchProxy.proxy(arrayOf(jsonObject), this, changeQuickRedirect, false, 63970)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as PrivacySettingList?
        }
        return PrivacySettingList.parse(jsonObject)
    }

    companion object {
        /**
         * Patch hook consulted by parseSettings; it is held in the companion, so every parser
         * instance shares it.
         */
        private var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
