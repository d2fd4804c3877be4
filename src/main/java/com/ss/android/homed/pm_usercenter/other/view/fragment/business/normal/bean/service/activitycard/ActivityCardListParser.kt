/*
 * Parses activity cards from JSON. parseActivityCards walks an array and hands each element to
 * parseActivityCard, which builds the card with ActivityCardEntity.parse. parseButton reads the
 * nested button object that parse relies on.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.service.activitycard

import com.ss.android.homed.api.utils.optNonEmptyString
import com.ss.android.homed.api.utils.optStringAt
import com.ss.android.homed.pi_basemodel.c.ActivityCardInfo
import org.json.JSONArray
import org.json.JSONObject

/**
 * Returns null for a null json, a key that is missing or not an array, an empty array, or an array
 * in which no element yields a card.
 */
fun parseActivityCards(json: JSONObject?, name: String): List<ActivityCardInfo>? {
    json?.optJSONArray(name)?.let {
        if (it.length() > 0) {
            val activityCards = arrayListOf<ActivityCardInfo>()
            for (index in 0 until it.length()) {
                val type: Class<*> = ActivityCardInfo::class.java
                if (type == String::class.java) {
                    it.optStringAt(index)?.let { str ->
                        val value: Any = str
                        if (str.isNotEmpty() && value is ActivityCardInfo) activityCards.add(value)
                    }
                } else {
                    // Elements that are not JSON objects give null and are skipped, so [{...}, 5,
                    // {...}] yields two cards.
                    parseActivityCard(it, index)?.let { item -> activityCards.add(item) }
                }
            }
            return if (activityCards.isEmpty()) null else activityCards
        }
    }

    return null
}

fun parseActivityCard(array: JSONArray?, index: Int): ActivityCardInfo? {
    // optJSONObject returns null for an out-of-range index or a non-object element.
    return array?.optJSONObject(index)?.let { ActivityCardEntity.parse(it) }
}

fun parseButton(json: JSONObject?, name: String): ActivityCardButtonInfo? {
    json?.optJSONObject(name)?.let {
        // A missing button_type reads as 0, and a missing button object makes the whole function
        // return null.
        val buttonType = it.optInt("button_type")
        val buttonWord = it.optNonEmptyString("button_word")
        val jumpUrl = it.optNonEmptyString("jump_url")
        val buttonDesc: String? = it.optNonEmptyString("button_desc")
        return ActivityCardButtonInfo(buttonType, buttonWord, jumpUrl, buttonDesc)
    }
    return null
}
