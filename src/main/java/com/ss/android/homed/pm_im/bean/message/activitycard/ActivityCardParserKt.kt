/*
 * Turns a JSON array of activity cards into a list. parseCardList walks the array, parseCard hands
 * each element to ActivityCard.fromJson, and parseButton reads a card's button object. Each
 * function first lets the hotfix proxy supply its result.
 */
package com.ss.android.homed.pm_im.bean.message.activitycard

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.utils.optNonEmptyString
import com.ss.android.homed.pi_basemodel.c.ActivityCardInfo
import org.json.JSONArray
import org.json.JSONObject

var patchRedirect: ChangeQuickRedirect? = null

fun parseButton(json: JSONObject?, name: String): ActivityCardButtonInfo? {
    val proxy = PatchProxy.proxy(arrayOf(json, name), null, patchRedirect, true, 44394)
    if (proxy.isSupported) {
        return proxy.result as ActivityCardButtonInfo?
    }
    // optJSONObject returns null for a missing key or a non-object value, which skips the block
    // and falls through to null.
    json?.optJSONObject(name)?.let {
        val buttonType = it.optInt("button_type",)
        val buttonWord = it.optNonEmptyString("button_word")
        val jumpUrl = it.optNonEmptyString("jump_url")
        val buttonDesc = it.optNonEmptyString("button_desc")
        return ActivityCardButtonInfo(buttonType, buttonWord, jumpUrl, buttonDesc)
    }
    return null
}

@Suppress("UNCHECKED_CAST")
fun parseCardList(json: JSONObject?, name: String): List<ActivityCardInfo>? {
    val proxy = PatchProxy.proxy(arrayOf(json, name), null, patchRedirect, true, 44395)
    if (proxy.isSupported) {
        return proxy.result as List<ActivityCardInfo>?
    }
    if (null == json)
        return null
    val cards: JSONArray? = json.optJSONArray(name)
    // A missing key, a non-array value or a zero-length array all give null.
    if (null == cards || cards.length() <= 0)
        return null
    val cardList = arrayListOf<ActivityCardInfo>()
    // Non-object elements are skipped. For example, [{…}, 5, {…}] yields two cards.
    for (i in 0 until cards.length()) {
        parseCard(cards, i)?.let {
            cardList.add(it)
        }
    }

    // Callers get null, not an empty list, when no element parsed.
    return if (cardList.isEmpty()) null else cardList
}

fun parseCard(cards: JSONArray?, index: Int): ActivityCardInfo? {
    val proxy = PatchProxy.proxy(arrayOf(cards, index), null, patchRedirect, true, 44396)
    if (proxy.isSupported) {
        return proxy.result as ActivityCardInfo?
    }
    // An index out of range or a non-object element gives null.
    cards?.optJSONObject(index)?.let {
        return ActivityCard.fromJson(it)
    }
    return null
}
