/*
 * Turns one element of a JSON array into an ActivityItem, or returns null when that element is
 * absent or incomplete. The parse function reads seven string keys and checks six of them. It
 * passes all seven values to the item constructor in its parameter order. The list parser calls it
 * once for each index of the array.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.activitytag

import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.utils.JsonUtils
import org.json.JSONArray

object ActivityItemParser {

    var redirector: ChangeQuickRedirect? = null

    @JvmStatic
    fun parseItem(array: JSONArray?, index: Int): ActivityItem? {
        if (array == null) {
            return null
        }
        // optJSONObject yields null for an out-of-range index or a non-object element, so such
        // entries give null instead of throwing.
        val jsonObj = array.optJSONObject(index) ?: return null
        val title = JsonUtils.optNonEmptyString(jsonObj, "title")
        val abstractText = JsonUtils.optNonEmptyString(jsonObj, "abstract")
        val image = JsonUtils.optNonEmptyString(jsonObj, "discount_img")
        val text = JsonUtils.optNonEmptyString(jsonObj, "text")
        val buttonWord = JsonUtils.optNonEmptyString(jsonObj, "button_word")
        val scheme = JsonUtils.optNonEmptyString(jsonObj, "scheme")
        val enterFrom = JsonUtils.optNonEmptyString(jsonObj, "enter_from")
        // Every field except the title is required for a valid item
        return if (!abstractText.isNullOrEmpty()
            && !text.isNullOrBlank()
            && !buttonWord.isNullOrBlank()
            && !scheme.isNullOrBlank()
            && !enterFrom.isNullOrBlank()
            && !image.isNullOrBlank()) {
            ActivityItem(title, abstractText, image, text, buttonWord, scheme, enterFrom)
        } else {
            null
        }
    }
}
