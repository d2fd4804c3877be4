/*
 * Turns one element of a tag JSON array into a LocalDesignerTag.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.designer

import com.ss.android.homed.api.utils.optNonEmptyString
import org.json.JSONArray

object DesignerTagParser {
    @JvmStatic
    fun parseTag(array: JSONArray?, index: Int): DesignerTag? {
        if (array != null) {
            // The result is null for a null array, a non-object element or a missing label, while
            // a missing icon still yields a tag.
            array.optJSONObject(index)?.let {
                val label = it.optNonEmptyString("label")
                val icon = it.optNonEmptyString("icon")
                if (label != null) {
                    return LocalDesignerTag(label, icon)
                }
            }
        }
        return null
    }
}
