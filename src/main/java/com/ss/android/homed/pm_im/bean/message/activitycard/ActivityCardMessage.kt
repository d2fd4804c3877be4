/*
 * Builds an activity card message from a JSON extension string or object, reading the
 * "local_activities" field through parseList, and recognises stored messages whose msgType equals
 * the card type. fromString parses the text and passes it to fromJson, which returns null rather
 * than building a message with no cards.
 */
package com.ss.android.homed.pm_im.bean.message.activitycard

import com.bytedance.im.core.model.Message
import com.ss.android.homed.pm_im.bean.message.IMessage
import com.ss.android.homed.pm_im.bean.message.type.IMMessageType
import org.json.JSONObject

/**
 * @Description 活动卡片消息
 */
class ActivityCardMessage(val mActivityCardList: ActivityCardList) :
    IMessage {

    companion object {
        val TYPE = IMMessageType.ACTIVITY_CARD_LIST.mType

        @JvmStatic
        fun fromString(extensionStr: String?): ActivityCardMessage? {

            // Null or blank text returns null before any JSONObject is built.
            if (extensionStr.isNullOrBlank()) {
                return null
            }

            // Malformed JSON throws from the JSONObject constructor, and any exception becomes
            // null.
            try {
                return fromJson(JSONObject(extensionStr))
            } catch (e: Exception) {
                return null
            }
        }

        @JvmStatic
        fun fromJson(json: JSONObject?): ActivityCardMessage? {
            if (json == null) {
                return null
            }

            val cards = parseList(json, "local_activities")

            if (cards == null || cards.isEmpty()) {
                return null
            }
            return ActivityCardMessage(cards)
        }

        /**
         * 判断是否为活动卡片
         */
        @JvmStatic
        fun isActivityCard(message: Message?): Boolean {

            return message != null && message.msgType == TYPE
        }
    }

    override fun getType() = TYPE
}
