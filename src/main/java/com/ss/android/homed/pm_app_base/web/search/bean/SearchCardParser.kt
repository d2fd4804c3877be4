package com.ss.android.homed.pm_app_base.web.search.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.utils.JsonUtils

import org.json.JSONArray

object SearchCardParser {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Returns null when array is null or the slot is not a JSON object. Any other object yields a
     * card, even one with no items.
     */
    @JvmStatic
    fun parseCard(array: JSONArray?, index: Int): SearchCard? {
        val proxy = PatchProxy.proxy(
            arrayOf(array, index.toInt()),
            null, changeQuickRedirect, true, 42882
        )
        if (proxy.isSupported) {
            return proxy.result as SearchCard?
        }

        if (array != null) {
            val obj = array.optJSONObject(index)
            if (obj != null) {
                val title = JsonUtils.optNonEmptyString(obj, "title")
                // org.json's optInt gives 0 for a missing or non-numeric card_type, and optString
                // gives "" for a missing more, so neither value is null here.
                val cardType = obj.optInt("card_type")
                val more = obj.optString("more")
                val array1 = obj.optJSONArray("items")
                var list: MutableList<EntryItem2>? = null
                // A missing or empty items array leaves list null rather than empty.
                if (array1 != null && array1.length() > 0) {
                    val temp: MutableList<EntryItem2> = ArrayList()
                    val length = array1.length()

                    for (i1 in 0 until length) {
                        // String items are only read when the item type itself is String
                        if (EntryItem2::class as Any == String::class as Any) {
                            val s3 = JsonUtils.optStringAt(array1, i1)
                            if (s3 != null && s3.length != 0) {
                                if (s3 as Any is EntryItem2) {
                                    temp.add(s3 as EntryItem2)
                                }
                            }
                        } else SearchItemParser.parseItem(array1, i1)?.let { temp.add(it) }
                    }
                    // When every slot fails, list stays null, which matches the no-items case.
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
