/*
 * Turns the array under a key into a ReadOnlyItemList of TextSupportItem. parseTextItems visits
 * every index and asks parseTextItem to convert it. That conversion succeeds only for a JSON
 * object whose text field has visible characters. Null is returned for a null receiver, a missing
 * or non-array key, an empty array, or when no element converts.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.merchant.model

import com.ss.android.homed.api.utils.optNonEmptyString
import com.ss.android.homed.api.utils.optStringAt
import org.json.JSONArray
import org.json.JSONObject

/**
 * @Description 解析 key 对应数组中的多个文本块，没有有效内容时返回 null。
 */

fun JSONObject?.parseTextItems(key: String): ReadOnlyItemList? {

    // Both takeIf calls map an empty input array or an empty collected list to null.
    val list: MutableList<IconLabelItem>? =
        this?.optJSONArray(key)?.takeIf { it.length() > 0 }?.let { array ->
            ArrayList<IconLabelItem>().apply {
                repeat(array.length()) { i ->
                    if (IconLabelItem::class.java == String::class.java) {
                        array.optStringAt(i)
                            ?.takeIf { it.isNotEmpty() }
                            ?.let { op ->
                                val value: Any = op
                                if (value is IconLabelItem) {
                                    add(value)
                                }
                            }
                    } else {
                        // A null from parseTextItem, meaning not an object or no usable text, adds
                        // nothing for that index.
                        array.parseTextItem(i)?.let { op ->
                            if (op is IconLabelItem) {
                                add(op)
                            }
                        }
                    }

                }
            }.takeIf { it.isNotEmpty() }
        }

    // For an array of two objects where one has blank text, only one item is collected and
    // wrapped.
    return if (list != null && list.size > 0) {
        ReadOnlyItemList(list)
    } else {
        null
    }
}


fun JSONArray?.parseTextItem(index: Int): IconLabelItem? {
    // optJSONObject returns null for an index out of range or a non-object element, which falls
    // through to the final null.
    val item = this?.optJSONObject(index)
    if (item != null) {
        val text = item.optNonEmptyString("text")
        // A missing or unreadable is_support becomes false.
        val isSupported = item.optBoolean("is_support")
        // Text that is null or only whitespace makes the element produce no item.
        if (!text.isNullOrBlank()) {
            return TextSupportItem(text, isSupported)
        }

    }

    return null

}
