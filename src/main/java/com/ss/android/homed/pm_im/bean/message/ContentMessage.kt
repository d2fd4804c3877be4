/*
 * Models a shared-content card message: fromJson reads the card fields from a JSON object, toJson
 * writes them back under the same keys, and two checks recognise plain and guide content by type
 * code. parse wraps fromJson so that malformed text yields null instead of an exception.
 */
package com.ss.android.homed.pm_im.bean.message

import com.bytedance.im.core.model.Message
import com.ss.android.homed.api.utils.optNonEmptyString
import com.ss.android.homed.pm_im.bean.Image
import com.ss.android.homed.pm_im.bean.message.type.IMMessageType
import kotlin.jvm.JvmStatic
import org.json.JSONObject

class ContentMessage internal constructor(
    val groupId: String?, val imTitle: String?,
    val articleTitle: String?, val coverImage: Image?,
    val jumpUrl: String?, val iconUrl: String?, private val enterFrom: String?,
    val feedType: String?, val logFeedType: String?
) : IMessage {

    companion object {

        val contentType = IMMessageType.CONTENT.mType

        val guideContentType = IMMessageType.CONTENT_GUIDE.mType

        @JvmStatic
        fun parse(jsonString: String?): ContentMessage? {
            if (jsonString.isNullOrBlank()) return null
            try {
                return fromJson(JSONObject(jsonString))
            } catch (e: Exception) {
            }
            return null
        }

        @JvmStatic
        fun isContent(message: Message?): Boolean {
            return message?.msgType == contentType
        }

        @JvmStatic
        fun isContentGuide(message: Message?) : Boolean {
            return message?.msgType == guideContentType
        }

        /**
         * No field is required: any non-null object yields a message, with each absent key left to
         * whatever optNonEmptyString returns.
         */
        fun fromJson(json: JSONObject?): ContentMessage? {
            json ?: return null
            // Arguments are positional: title fills imTitle and abstract fills articleTitle, the
            // same pairing toJson uses in reverse.
            return ContentMessage(
                json.optNonEmptyString("group_id"),
                json.optNonEmptyString("title"),
                json.optNonEmptyString("abstract"),
                Image.buildFromJson(json.optJSONObject("cover_image")),
                json.optNonEmptyString("jump_url"),
                json.optNonEmptyString("icon_url"),
                json.optNonEmptyString("enter_from"),
                json.optNonEmptyString("feed_type"),
                json.optNonEmptyString("log_feed_type")
            )
        }
    }

    /**
     * Every instance reports the same fixed code, whichever type check matched the source message.
     */
    override fun getType() = 10200

    fun toJson() : String {
        // A map is filled first and converted in one step; cover_image nests the image's own
        // toJson result, and the keys mirror those fromJson reads.
        val json = mutableMapOf<String, Any?>()
        json["group_id"] = groupId
        json["title"] = imTitle
        json["abstract"] = articleTitle
        json["cover_image"] = coverImage?.toJson()
        json["jump_url"] = jumpUrl
        json["icon_url"] = iconUrl
        json["enter_from"] = enterFrom
        json["feed_type"] = feedType
        json["log_feed_type"] = logFeedType

        return JSONObject(json).toString()
    }
}
