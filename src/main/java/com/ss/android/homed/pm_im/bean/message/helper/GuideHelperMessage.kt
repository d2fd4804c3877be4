/*
 * Parses a guide helper chat message, a text line followed by guide cards, from a JSON string. The
 * companion's isMessageType compares Message.msgType with the HELPER_GUIDE type, and both
 * getHelperType and the instance getType expose that same value. parse sends the string through
 * the private factory's fromString, then fromJson.
 */
package com.ss.android.homed.pm_im.bean.message.helper

import com.bytedance.im.core.model.Message
import com.ss.android.homed.pm_im.bean.message.IMessage
import com.ss.android.homed.pm_im.bean.message.type.HelperMessageType
import org.json.JSONObject

class GuideHelperMessage : IMessage {
    var text :String?=null
    var cards :GuideCardList?=null

    override fun getType() = Companion.type

    companion object {
        @JvmStatic
        fun isMessageType(message: Message?) = factory.isType(message)
        @JvmStatic
        fun parse(string: String?) = factory.fromString(string)
        @JvmStatic
        fun getHelperType() = Companion.type

        private val type = HelperMessageType.HELPER_GUIDE.mType
        private val factory = GuideHelperMessageFactory()
    }

    private class GuideHelperMessageFactory {
        fun getType() = Companion.type
        fun fromString(string: String?): GuideHelperMessage? {
            if (string.isNullOrBlank()) {
                return null
            }
            // A JSON syntax error, or any exception inside fromJson, is caught and reported as
            // null.
            try {
                return fromJson(JSONObject(string))
            } catch (e: Exception) {
            }
            return null
        }
        fun fromJson(obj: JSONObject?): GuideHelperMessage? {
            if (obj != null) {
                val text = obj.optString("text")
                val cards = GuideCardList.buildFromJson(obj.optJSONArray("cards"))

                // Both parts are required: blank text, or a cards list that is null or empty,
                // discards the whole message.
                if (text.isNotBlank() && cards != null && cards.isNotEmpty()) {
                    return GuideHelperMessage().apply {
                        this.cards = cards
                        this.text = text
                    }
                }
            }
            return null
        }

        fun isType(message: Message?): Boolean {
            return (message != null) && (message.msgType == getType())
        }
    }
}
