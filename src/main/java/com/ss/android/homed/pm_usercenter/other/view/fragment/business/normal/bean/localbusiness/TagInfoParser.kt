/*
 * Turns one element of a JSON tag array into a LocalBusinessTag2, mapping the name, text_color and
 * frame_color keys onto its three fields in that order.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.localbusiness

import com.ss.android.homed.api.utils.optNonEmptyString
import org.json.JSONArray

object TagInfoParser {
    // Returns null when the entry or one of its fields is missing.
    @JvmStatic
    fun parseTag(array: JSONArray?, index: Int): LocalBusinessTag? {
        // optJSONObject yields null for an out-of-range index or a non-object element, which stops
        // parsing here.
        val tag = array?.optJSONObject(index) ?: return null
        val name = tag.optNonEmptyString("name") ?: return null
        val type = tag.optNonEmptyString("text_color") ?: return null
        val url = tag.optNonEmptyString("frame_color") ?: return null
        return LocalBusinessTag2(
            mText = name,
            mTextColor = type,
            mFrameColor = url
        )
    }
}
