/*
 * Represents one titled section of guide rows. fromJson creates it only when the JSON object has a
 * non-blank type, a non-blank text, and a non-null, non-empty rows list from
 * GuideRowList.buildFromJson.
 */
package com.ss.android.homed.pm_im.bean.message.helper

import org.json.JSONObject

class GuideSection (
    val mType: String,
    val mText: String,
    val mGuideRowList: GuideRowList
) {
    companion object GuideSectionFactory {
        @JvmStatic
        fun fromJson(obj: JSONObject?): GuideSection? {
            if (obj != null) {
                val type = obj.optString("type")
                val text = obj.optString("text")
                val rows = GuideRowList.buildFromJson(obj.optJSONArray("rows"))

                if (!type.isNullOrBlank() && !text.isNullOrBlank() && rows != null && rows.isNotEmpty()) {
                    return GuideSection(type, text, rows)
                }
            }
            return null
        }
    }
}
