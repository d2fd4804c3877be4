/*
 * Turns the array under a key into a DecorateRangeList. parseTextEntries walks each index, and
 * parseTextEntry converts each object that has non-blank text into a TextSupportEntry. Elements
 * that yield nothing are skipped. Null is returned for a null receiver, a missing or non-array
 * key, an empty array, or an array where no element produced an entry.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.merchant.model

import com.ss.android.homed.api.utils.optNonEmptyString
import com.ss.android.homed.api.utils.optStringAt
import org.json.JSONArray
import org.json.JSONObject

/**
 * @Description 解析 key 对应数组中的装修范围文本块，没有有效内容时返回 null
 */

fun JSONObject?.parseTextEntries(key: String): DecorateRangeList? {
    // The first takeIf rejects an empty array and the last one rejects an empty result, so both
    // cases reach the final check as null.
    val list: MutableList<DecorateRangeItem>? = this?.optJSONArray(key)
        ?.takeIf { it.length() > 0 }?.let { array ->
            ArrayList<DecorateRangeItem>().apply {
                repeat(array.length()) { i ->
                    if (DecorateRangeItem::class.java == String::class.java) {
                        array.optStringAt(i)
                            ?.takeIf { it.isNotEmpty() }
                            ?.let { op ->
                                val value: Any = op
                                if (value is DecorateRangeItem) add(value)
                            }
                    } else {
                        // Indexes that are not objects, or whose text is missing, give null here
                        // and are simply left out.
                        array.parseTextEntry(i)?.let { op -> if (op is DecorateRangeItem) add(op) }
                    }
                }
            }.takeIf { it.isNotEmpty() }
        }

    // For three elements where only the second has text, the list holds one entry and is wrapped.
    return if (list != null && list.size > 0) {
        DecorateRangeList(list)
    } else {
        null
    }
}


fun JSONArray?.parseTextEntry(index: Int): DecorateRangeItem? {
    this?.optJSONObject(index)?.let {
        val text = it.optNonEmptyString("text")
        // optBoolean gives false when is_support is absent or cannot be read as a boolean, so such
        // entries count as unsupported.
        val isSupported = it.optBoolean("is_support")

        // Whitespace-only text is rejected along with null, so such objects produce no entry.
        if (!text.isNullOrBlank()) {
            return TextSupportEntry(text, isSupported)
        }
    }
    return null
}
