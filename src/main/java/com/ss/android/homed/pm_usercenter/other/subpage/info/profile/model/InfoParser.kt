/*
 * Builds an IInfo from the JSON object under a given key. ButtonParser handles the document
 * button, ImageParser each honor image and TagParser each medal. Array entries that fail to parse
 * are dropped, and the result is null when nothing worth showing remains.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.profile.model

import com.ss.android.homed.api.utils.optNonEmptyString
import com.ss.android.homed.pi_basemodel.IImage
import com.ss.android.homed.pm_usercenter.other.subpage.info.network.parser.ImageParser
import org.json.JSONObject

object InfoParser {
    fun parseInfo(from: JSONObject?, name: String): IInfo? {
        val data = from?.optJSONObject(name)
        if (data != null) {
            val notesTitle = data.optNonEmptyString("notes_title")
            val authorizationTime = data.optNonEmptyString("authorization_time")
            val periodValidate = data.optNonEmptyString("period_validate")
            val poeDoc = ButtonParser.parseButton(data, "poe_doc")
            // optInt gives 0 when honor_pic_count is missing or not a number.
            val honorPicCount = data.optInt("honor_pic_count")
            var honorPics: MutableList<IImage>? = null
            var array = data.optJSONArray("honor_pic_list")
            if (array != null && array.length() > 0) {
                honorPics = arrayListOf()
                for (i in 0 until array.length()) {
                    val image: IImage? = ImageParser.parseImage(array, i)
                    if (image != null) {
                        honorPics.add(image)
                    }
                }
                // Collapsing to null lets callers and the check below test only for null; for
                // example, three entries that all fail to parse give null, not an empty list.
                if (honorPics.isEmpty()) {
                    honorPics = null
                }
            }
            var honorMedals: MutableList<ITag>? = null
            array = data.optJSONArray("honor_medals")
            if (array != null && array.length() > 0) {
                honorMedals = arrayListOf()
                for (i in 0 until array.length()) {
                    val medal: ITag? = TagParser.parseTag(array, i)
                    if (medal != null) {
                        honorMedals.add(medal)
                    }
                }
                if (honorMedals.isEmpty()) {
                    honorMedals = null
                }
            }
            // 授权时间、有效期、荣誉图片和勋章都没有时视为无数据
            if (authorizationTime.isNullOrBlank() && periodValidate.isNullOrBlank() && honorPics == null && honorMedals == null) {
                return null
            }
            return InfoData(notesTitle, authorizationTime, periodValidate, poeDoc, honorPicCount, honorPics, honorMedals)
        }
        return null
    }
}
