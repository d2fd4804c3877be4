/*
 * Turns one JSON object from a card array into a SearchCardData, handing each entry of its items
 * array to SearchItemParser. The PatchProxy check comes first, with null as the receiver since
 * parseCard is static, and a supported proxy result is returned as is.
 */
package com.ss.android.homed.pm_app_base.web.search.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.utils.JsonUtils

import org.json.JSONArray

object SearchCardParser {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun parseCard(array: JSONArray?, index: Int): SearchCard? {
        val proxy = PatchProxy.proxy(
            arrayOf(array, index.toInt()),
            null, changeQuickRedirect, true, 42882
        )
        if (proxy.isSupported) {
            return proxy.result as SearchCard?
        }

        // Returns null when the array is null or the element at index is missing or not a JSON
        // object.
        if (array != null) {
            val cardJson = array.optJSONObject(index)
            if (cardJson != null) {
                val title = JsonUtils.optNonEmptyString(cardJson, "title")
                // org.json defaults make cardType 0 when card_type is absent or not numeric, and
                // make more an empty string when absent, so neither value becomes null here.
                val cardType = cardJson.optInt("card_type")
                val more = cardJson.optString("more")
                val itemArray = cardJson.optJSONArray("items")
                var list: MutableList<EntryItem2>? = null
                // A missing or empty items array leaves list null.
                if (itemArray != null && itemArray.length() > 0) {
                    val temp: MutableList<EntryItem2> = ArrayList()
                    val length = itemArray.length()

                    for (itemIndex in 0 until length) {
                        // String items are only read when the item type itself is String
                        if (EntryItem2::class as Any == String::class as Any) {
                            val itemString = JsonUtils.optStringAt(itemArray, itemIndex)
                            if (itemString != null && itemString.length != 0) {
                                if (itemString as Any is EntryItem2) {
                                    temp.add(itemString as EntryItem2)
                                }
                            }
                        } else SearchItemParser.parseItem(itemArray, itemIndex)?.let { temp.add(it) }
                    }
                    // Entries that do not parse are skipped, so [{...}, 5] yields one item, and if
                    // none parse the card gets null rather than an empty list.
                    if (temp.isNotEmpty()) {
                        list = temp
                    }
                    return SearchCardData(title, cardType, more, list)
                }
                return SearchCardData(title, cardType, more, list)
            }
        }

        return null
    }
}
