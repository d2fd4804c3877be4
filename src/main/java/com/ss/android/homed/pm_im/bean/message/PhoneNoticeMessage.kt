/*
 * Parses a phone-notice message from JSON text into mutable fields and recognises IM messages
 * carrying the matching type code. Unlike the contact and coupon parsers, fromJson performs no
 * validation, so any well-formed JSON object yields an instance.
 */
package com.ss.android.homed.pm_im.bean.message

import com.bytedance.im.core.model.Message
import com.ss.android.homed.pm_im.bean.message.type.IMMessageType
import kotlin.jvm.JvmStatic
import org.json.JSONObject

class PhoneNoticeMessage : IMessage {

    companion object {

        @JvmField
        val messageType = IMMessageType.B_GET_PHONE.mType

        @JvmStatic
        fun isPhoneNotice(message: Message?) : Boolean {
            return message?.msgType == messageType
        }

        @JvmStatic
        fun parse(jsonString: String?): PhoneNoticeMessage? {
            // Blank text returns null before a JSONObject is built; parse errors are caught and
            // also give null.
            if (jsonString.isNullOrBlank()) return null
            try {
                return fromJson(JSONObject(jsonString))
            } catch (e: Exception) {
            }
            return null
        }

        fun fromJson(json: JSONObject?): PhoneNoticeMessage? {
            json ?: return null

            // Missing string keys read as empty strings and a missing view_wechat reads as false,
            // so the null defaults of the string fields are replaced.
            val title = json.optString("title")
            val notice = json.optString("notice")
            val noticeRichSpan = json.optString("notice_rich_span")
            val phone = json.optString("phone")
            val enableViewWechat = json.optBoolean("view_wechat")
            val cardScenes = json.optString("card_scenes")

            val result = PhoneNoticeMessage()
            result.title = title
            result.notice = notice
            result.noticeRichSpan = noticeRichSpan
            result.phone = phone
            result.viewWechat = enableViewWechat
            result.cardScenes = cardScenes

            return result
        }
    }

    override fun getType() = messageType

    var title: String? = null
    var notice: String? = null
    var noticeRichSpan: String? = null
    var phone: String? = null
    var viewWechat: Boolean = false
    /**
     * Starts as empty, and the setter only stores the value.
     */
    var cardScenes: String = ""
        set(value) {
            field = value
        }
}
