/*
 * Reads one tag from a position in a JSON array, as InfoParser does for honor medals, and returns
 * null when that position holds no object.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.profile.model

import com.ss.android.homed.api.utils.optNonEmptyString
import org.json.JSONArray

object TagParser {
    fun parseTag(from: JSONArray?, index: Int): ITag? {
        val data = from?.optJSONObject(index)
        if (data != null) {
            val id = data.optNonEmptyString("id")
            val name = data.optNonEmptyString("name")
            val nameEn = data.optNonEmptyString("name_en")
            // The icon URL comes from the icon_uri key.
            val iconUrl = data.optNonEmptyString("icon_uri")
            val backgroundColor = data.optNonEmptyString("bg_color")
            val fontColor = data.optNonEmptyString("font_color")
            val displayUrl = data.optNonEmptyString("display_url")
            val popupCode = data.optNonEmptyString("popup_code")
            val popupMaterial = data.optNonEmptyString("popup_material")
            val popupMaterialUrl = data.optNonEmptyString("popup_material_url")
            // Only id and name are required; every other field may be null, so a medal with just
            // those two still parses.
            if (id.isNullOrBlank() || name.isNullOrBlank()) {
                return null
            }
            return TagData(id, name, nameEn, iconUrl, backgroundColor, fontColor, displayUrl, popupCode, popupMaterial, popupMaterialUrl)
        }
        return null
    }
}
