/*
 * Parses a named JSON object into an activity card block and derives page state from its
 * fixed-count setting.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.service.activitycard

import com.ss.android.homed.pm_usercenter.other.data.model.BrandInfoParser

import org.json.JSONObject

fun parseActivityCard(jsonObject: JSONObject?, name: String): ActivityCardInfo? {
    jsonObject
        ?.optJSONObject(name)
        ?.let {
            val entity = BrandInfoParser.parse(it)
            // A missing or empty card list makes the whole block null, even though the brand
            // entity was already parsed.
            return parseCardList(it, "activity_card_list")
                ?.let { ActivityCardModel(entity, it) }
        }
    return null
}

fun buildCardState(info: ActivityCardInfo?): CardPageState? {
    return info?.let {
        if (it.isOnlyShowFixedCount) {
            val cards = it.cards
            val cardListSize = cards.size
            CardPageState(
                it.isOnlyShowFixedCount,
                cardListSize - info.invisibleCount,
                cardListSize,
            )
        } else {
            CardPageState(it.isOnlyShowFixedCount, 0, info.cards.size)
        }
    }
}
