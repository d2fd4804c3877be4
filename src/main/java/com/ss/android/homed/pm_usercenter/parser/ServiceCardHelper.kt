/*
 * Static helpers that build an ActivityCardInfo from JSON for ServiceCardParser. parseServiceCard
 * parses the given object itself as a card. parseActivityCard looks for a nested activity_card
 * object and copies the outer background_img onto the parsed card. Each method first returns a
 * PatchProxy result when one is supported.
 */
package com.ss.android.homed.pm_usercenter.parser

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.utils.optNonEmptyString
import com.ss.android.homed.pi_basemodel.c.ActivityCardInfo
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.service.activitycard.ActivityCardEntity as ActivityCardParser
import org.json.JSONObject

object ServiceCardHelper {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun parseServiceCard(json: JSONObject?): ActivityCardInfo? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(json), null, changeQuickRedirect, true, 57383)
        if (result.isSupported) {
            return result.result as ActivityCardInfo?
        }
        // A null json gives null without calling ActivityCardParser.
        return json?.let { ActivityCardParser.parse(json) }
    }

    @JvmStatic
    fun parseActivityCard(json: JSONObject?): ActivityCardInfo? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(json), null, changeQuickRedirect, true, 57384)
        if (result.isSupported) {
            return result.result as ActivityCardInfo?
        }
        // background_img is read from the outer object, not from activity_card.
        val backgroundImg = json?.optNonEmptyString("background_img")
        val activityCard = json?.optJSONObject("activity_card")
        // If there is no activity_card object, or ActivityCardParser.parse returns null, the
        // result is null, which lets callers fall back to parseServiceCard.
        if (activityCard != null) {
            return ActivityCardParser.parse(activityCard)?.apply {
                this.backGroundImage = backgroundImg
            }
        }
        return null
    }
}
