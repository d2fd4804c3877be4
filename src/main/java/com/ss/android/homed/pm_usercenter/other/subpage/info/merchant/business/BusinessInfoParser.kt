/*
 * Builds a BusinessInfo from the top-level merchant JSON by handing each nested section to its own
 * parser and keeping whatever that parser returns. Buttons come from AdvisoryInfoButtonParser and
 * the base section from BusinessBaseInfoParser; service, notes and store view come from their own
 * parsers, each under a fixed JSON key. Only a null input gives null. Any other object gives a
 * BusinessInfo, even when every field is absent.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.merchant.business

import com.ss.android.homed.api.utils.optNonEmptyString
import com.ss.android.homed.pm_usercenter.bean.AdvisoryInfoButtonParser
import com.ss.android.homed.pm_usercenter.bean.RankedItem
import com.ss.android.homed.pm_usercenter.other.subpage.info.merchant.baseinfo.BusinessBaseInfoParser
import com.ss.android.homed.pm_usercenter.other.subpage.info.merchant.model.MerchantInfoParser
import com.ss.android.homed.pm_usercenter.other.subpage.info.profile.model.InfoParser
import com.ss.android.homed.pm_usercenter.other.subpage.info.storeinfo.parseStoreInfoTitle
import org.json.JSONObject

internal object BusinessInfoParser {
    @JvmStatic
    fun parse(json: JSONObject?): BusinessInfo? {
        return if (json != null) {
            val avatarUrl = json.optNonEmptyString("avatar_url")
            val firstPic = json.optNonEmptyString("first_pic")
            val phoneButton = with(AdvisoryInfoButtonParser) { json.parseButton("phone_button") }
            val imButton = with(AdvisoryInfoButtonParser) { json.parseButton("im_button") }
            val button = with(AdvisoryInfoButtonParser) { json.parseButton("button") }
            // Skips unparsable entries; an empty result becomes null
            val buttonList = json.optJSONArray("button_list")?.takeIf { it.length() > 0 }?.let { array ->
                val list = mutableListOf<RankedItem>()
                for (i in 0 until array.length()) {
                    // parseButtonAt may return null for an entry, and such entries are skipped.
                    // Positions in the resulting list therefore need not match positions in the
                    // JSON array.
                    AdvisoryInfoButtonParser.parseButtonAt(array, i)?.let { list.add(it) }
                }
                list.takeIf { it.isNotEmpty() }
            }
            val evaluateButton = with(AdvisoryInfoButtonParser) { json.parseButton("evaluate_button") }
            // Null here means the section was missing or held nothing but its title, as decided in
            // BusinessBaseInfoParser.
            val baseInfo = BusinessBaseInfoParser.parseBaseInfo(json, "base_business_info")
            val serviceInfo = MerchantInfoParser.parse(json, "service_info")
            val merchantNotes = InfoParser.parseInfo(json, "merchant_notes")
            val shopRealView = parseStoreInfoTitle(json, "shop_real_view")
            // Titles are read in a fixed order from first to fourth, and any title for which
            // optNonEmptyString returns null is left out, so later titles move forward. For
            // example, if only the first and third titles are returned, the list has two items.
            val titleList = mutableListOf<String>()
            // Without a title_info object the list stays empty rather than null.
            json.optJSONObject("title_info")?.apply {
                optNonEmptyString("first_title")?.apply {
                    titleList.add(this)
                }
                optNonEmptyString("second_title")?.apply {
                    titleList.add(this)
                }
                optNonEmptyString("third_title")?.apply {
                    titleList.add(this)
                }
                optNonEmptyString("fourth_title")?.apply {
                    titleList.add(this)
                }
            }
            BusinessInfo(
                avatarUrl,
                firstPic,
                phoneButton,
                imButton,
                button,
                evaluateButton,
                buttonList,
                baseInfo,
                serviceInfo,
                merchantNotes,
                shopRealView,
                titleList
            )
        } else {
            null
        }
    }
}
