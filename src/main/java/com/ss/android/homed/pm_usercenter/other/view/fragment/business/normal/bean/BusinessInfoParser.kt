/*
 * Turns a profile JSON object into a BusinessInfo. parse reads scalar flags and ids, hands each
 * nested section to its own section parser by key, and filters the tag order and button arrays
 * down to usable entries. It then sorts buttons into numbered slots by their type and builds
 * BusinessInfoImpl only when the user, company and organization ids are all non-blank. Every field
 * is parsed before that id check, so a missing id still costs the full parse and yields null.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.utils.optNonEmptyString
import com.ss.android.homed.api.utils.optStringAt
import com.ss.android.homed.pm_usercenter.bean.AdvisoryInfoButtonParser
import com.ss.android.homed.pm_usercenter.bean.RankedItem
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.activitytag.ActivityTagParser
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.articletype.parseTag
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.businessdata.parseBusinessData
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.comments.TagInfoParser
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.works.parseWorksTag
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.service.parseServiceTag
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.shop.BusinessTagsParser
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.shop.RankInfoParser
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.shop.ScoreInfoParser
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.shop.ShopJsonParser
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.shop.UserProfileParser
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.team.parseTeam
import org.json.JSONObject

object BusinessInfoParser {
    /**
     * Static hook that is handed to PatchProxy.proxy at the start of parse.
     */
    @JvmStatic
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Returns null for a null object or when any of the three ids is null or blank; otherwise each
     * nullable section is whatever its own parser produced for its key.
     */
    @JvmStatic
    fun parse(jsonObject: JSONObject?): BusinessInfo? {
        // When PatchProxy reports the call as supported, its result replaces the whole body below.
        val proxy = PatchProxy.proxy(arrayOf<Any?>(jsonObject), null, changeQuickRedirect, true, 61903)
        if (proxy.isSupported) {
            return proxy.result as BusinessInfo?
        }
        if (jsonObject != null) {
            // optBoolean gives false when the key is missing, so absent flags read as false.
            val firstEnter = jsonObject.optBoolean("first_enter")
            val userId = jsonObject.optNonEmptyString("user_id")
            val companyId = jsonObject.optNonEmptyString("company_id")
            val organizationId = jsonObject.optNonEmptyString("organization_id")
            val blocked = jsonObject.optBoolean("is_block")
             val headInfo = UserProfileParser.parseUserProfile(jsonObject, "head_info")
            val xiaobangData = ScoreInfoParser.parseScoreInfo(jsonObject, "xiaobang_data")
            val companyInfo = BusinessTagsParser.parseBusinessTags(jsonObject, "company_base_info")
            val shop = ShopJsonParser.parseShop(jsonObject, "shop_info")
            val rank = RankInfoParser.parseRankInfo(jsonObject, "rank_info")
            val activity = ActivityTagParser.parseActivityTag(jsonObject, "activity_tag")
            val serviceTag = parseServiceTag(jsonObject, "service_tag")
            val worksTag = parseWorksTag(jsonObject, "works_tag")
            val evaluate = TagInfoParser.parseTagInfo(jsonObject, "evaluate_tag")
            val team = jsonObject.parseTeam("designer_team_tag")
            val dynamicTag = parseTag(jsonObject, "dynamic_tag")
            // 只保留非空的tag，列表为空时视为没有
            val tagList = jsonObject.optJSONArray("tag_list_order")?.takeIf { it.length() > 0 }?.let { array ->
                val list = ArrayList<String>()
                for (index in 0 until array.length()) {
                    val tag = array.optStringAt(index)
                    if (!tag.isNullOrEmpty()) {
                        list.add(tag)
                    }
                }
                // Dropping null or empty entries can leave nothing, as with ["", ""], and takeIf
                // then turns the empty list into null. A non-null tagList therefore always has at
                // least one tag, and ["a", "", "b"] gives [a, b].
                list.takeIf { it.isNotEmpty() }
            }
            // The with block only brings AdvisoryInfoButtonParser into scope so that its
            // parseButton extension can be called on jsonObject.
            val evaluateFloatBall = with(AdvisoryInfoButtonParser) { jsonObject.parseButton("evaluate_float_ball") }
            // Built the same way as tagList: a missing or empty array gives null, entries for
            // which parseButtonAt returns null are skipped, and an array with no valid entries
            // also ends as null.
            val buttonList = jsonObject.optJSONArray("button_list")?.takeIf { it.length() > 0 }?.let { array ->
                val list = ArrayList<RankedItem>()
                for (index in 0 until array.length()) {
                    val button = AdvisoryInfoButtonParser.parseButtonAt(array, index)
                    if (button != null) {
                        list.add(button)
                    }
                }
                list.takeIf { it.isNotEmpty() }
            }
            val qualityAllianceDetail = parseBusinessData(jsonObject,"quality_alliance_detail")
            val isAllianceBusiness = jsonObject.optBoolean("alliance_business")
            var firstButton: RankedItem? = null
            var secondButton: RankedItem? = null
            var thirdButton: RankedItem? = null
            var fourthButton: RankedItem? = null
            if (buttonList != null) {
                // 按按钮类型分到对应的位置
                for ( buttonItem  in buttonList ) {
                    // Each button lands in the slot matching its type. Other types fill no slot
                    // but stay in buttonList, and a later button of a repeated type overwrites the
                    // earlier one, so types [2, 1, 2] leave secondButton pointing at the third
                    // button.
                    when (buttonItem.type) {
                        1 -> firstButton = buttonItem
                        2 -> secondButton = buttonItem
                        3 -> thirdButton = buttonItem
                        4 -> fourthButton = buttonItem
                    }
                }
            }
            // If any id is null or blank, every section parsed above is discarded and null is
            // returned. isNullOrBlank also lets the compiler smart-cast the three ids to non-null
            // String for the constructor.
            if (!userId.isNullOrBlank() && !companyId.isNullOrBlank() && !organizationId.isNullOrBlank()) {
                // Arguments are positional and must match BusinessInfoImpl's parameter order,
                // which differs from the order in which the values were parsed.
                return BusinessInfoImpl(firstEnter, userId, companyId, organizationId, blocked, headInfo, xiaobangData, companyInfo, shop, rank, activity, evaluate, team, dynamicTag, tagList, fourthButton, firstButton, secondButton, thirdButton, buttonList, evaluateFloatBall, qualityAllianceDetail, isAllianceBusiness, serviceTag, worksTag)
            }
        }
        return null
    }
}
