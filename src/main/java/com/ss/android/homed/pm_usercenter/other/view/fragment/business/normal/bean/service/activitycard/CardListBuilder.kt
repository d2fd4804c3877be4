/*
 * Builds read-only card lists from JSON and cuts them to a fixed count for display.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.service.activitycard

import com.ss.android.homed.pi_basemodel.c.ActivityCardInfo as ActivityCard

import org.json.JSONObject

fun parseCardList(jsonObject: JSONObject?, name: String): CardList? {
    // Null or empty parse results become null, so this never returns an empty list.
    return parseActivityCards(jsonObject, name)
        .takeIf { it.isNullOrEmpty() == false }
        ?.let { ReadOnlyCardList(it) }
}

// Cuts the list down to the first `count` cards when only a fixed count is to be shown.
fun limitCardList(
    cardList: CardList?,
    onlyShowFixedCount: Boolean,
    count: Int,
): ActivityCardList? {
    var result: List<ActivityCard>? = null
    if (cardList.isNullOrEmpty()) {
        return null
    } else if (onlyShowFixedCount
        && cardList.cards.isNotEmpty()
        && cardList.cards.size > count
    ) {
        result = cardList.cards.subList(0, count)
        return ActivityCardList(result!!, true)
    } else {
        return ActivityCardList(cardList, false)
    }
}
