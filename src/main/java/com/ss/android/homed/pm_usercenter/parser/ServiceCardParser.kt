/*
 * Response parser for service cards. parseData forwards to parseServiceCard, which returns a
 * supported PatchProxy result if there is one. Otherwise it tries the nested activity-card layout
 * before the flat service-card layout, both through ServiceCardHelper.
 */
package com.ss.android.homed.pm_usercenter.parser

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.event.ResponseParser
import com.ss.android.homed.pi_basemodel.c.ActivityCardInfo
import org.json.JSONObject

class ServiceCardParser : ResponseParser<ActivityCardInfo>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun parseData(json: JSONObject?): ActivityCardInfo? {
        return parseServiceCard(json)
    }

    fun parseServiceCard(json: JSONObject?): ActivityCardInfo? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(json), this, changeQuickRedirect, false, 57382)
        if (result.isSupported) {
            return result.result as ActivityCardInfo?
        }

        // For example, a response holding activity_card is parsed from that child, while one
        // without it falls back to parsing the whole object. For null json, apart from a supported
        // PatchProxy result, the else branch yields null.
        return if (json != null) {
            ServiceCardHelper.parseActivityCard(json) ?: ServiceCardHelper.parseServiceCard(json)
        } else {
            ServiceCardHelper.parseServiceCard(json)
        }
    }
}
