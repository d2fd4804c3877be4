/*
 * Turns the JSON object under a given key into a ServiceTag by reading its title, quote, goods and
 * activity card parts, each with its own parser, and drops the tag when none of the three content
 * parts holds data.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.service

import com.ss.android.homed.api.utils.optNonEmptyString
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.service.activitycard.parseActivityCard as parseActivityCardTag
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.service.goods.GoodsParser.parseGoods
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.service.quote.createPriceInfo as parseQuoteInfo
import org.json.JSONObject

/**
 * Returns null when json is null or name does not map to a JSON object.
 */
fun parseServiceTag(json: JSONObject?, name: String?): ServiceTag? {
    json?.optJSONObject(name)?.let {
        val title = it.optNonEmptyString("title")
        val quoteInfo = parseQuoteInfo(it, "quote_info_detail")
        val goodsInfo = parseGoods(it, "goods_tag_detail")
        val activityCard = parseActivityCardTag(it, "activity_card_tag_detail")
        // Set before the emptiness check, so any card that a returned tag holds carries this flag.
        activityCard?.isOnlyShowFixedCount = true

        // A title alone is not enough: an object with only "title" yields null, and goods count as
        // absent when null or empty.
        return if (quoteInfo == null && goodsInfo.isNullOrEmpty() && activityCard == null) {
            null
        } else {
            ServiceTagImpl(title, quoteInfo, goodsInfo, activityCard)
        }
    }
    return null
}
