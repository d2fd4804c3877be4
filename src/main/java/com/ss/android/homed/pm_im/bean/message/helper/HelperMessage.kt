package com.ss.android.homed.pm_im.bean.message.helper

import com.ss.android.homed.pm_im.bean.Image
import org.json.JSONObject

/**
 * The helper's album card: a lead-in text, a title, the url it opens, its pictures and the log
 * params sent on click and on show.
 */
class HelperMessage(
    val preText: String?,
    val title: String?,
    val url: String?,
    val imageList: List<Image>?,
    val appLog: JSONObject?,
    val clientShowAppLog: JSONObject?
) {
    companion object {
        /** The helper conversation's plain card type (101) carries this album content. */
        @JvmStatic
        fun isHelperMessage(message: com.bytedance.im.core.model.Message?): Boolean =
            message != null && message.msgType == com.ss.android.homed.pm_im.bean.message.type.HelperMessageType.TEXT.mType

        /** Null for blank or malformed content. */
        @JvmStatic
        fun parse(content: String?): HelperMessage? {
            if (content.isNullOrBlank()) return null
            return try {
                val json = JSONObject(content)
                val images = ArrayList<Image>()
                json.optJSONArray("image_list")?.let { array ->
                    for (i in 0 until array.length()) {
                        Image.buildFromJson(array.optJSONObject(i))?.let { images.add(it) }
                    }
                }
                HelperMessage(
                    json.optString("pre_text"),
                    json.optString("title"),
                    json.optString("url"),
                    images,
                    json.optJSONObject("app_log"),
                    json.optJSONObject("client_show_app_log")
                )
            } catch (e: Exception) {
                null
            }
        }
    }
}
