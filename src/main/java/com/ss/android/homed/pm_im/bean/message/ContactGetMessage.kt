/*
 * Builds a contact-get message from JSON text and recognises IM messages carrying its type code;
 * parse catches malformed text and delegates to fromJson, which rejects a payload without a usable
 * value.
 */
package com.ss.android.homed.pm_im.bean.message

import com.bytedance.im.core.model.Message
import com.ss.android.homed.pm_im.bean.message.type.IMMessageType
import kotlin.jvm.JvmStatic
import org.json.JSONObject

class ContactGetMessage : IMessage {

    companion object {

        @JvmField
        val messageType = IMMessageType.CONTACT_GET.mType

        @JvmStatic
        fun isContactGet(message: Message?): Boolean {
            return message?.msgType == messageType
        }

        @JvmStatic
        fun parse(jsonString: String?): ContactGetMessage? {
            if (jsonString.isNullOrBlank()) return null
            try {
                return fromJson(JSONObject(jsonString))
            } catch (e: Exception) {
            }
            return null
        }

        fun fromJson(json: JSONObject?): ContactGetMessage? {
            json ?: return null

            val value = json.optString("value")
            // A missing connect_type reads as 0, which replaces the field default of 2.
            val connectType = json.optInt("connect_type")

            // A blank or absent value rejects the whole payload, so every parsed instance has
            // non-blank text.
            if (value.isBlank()) return null

            val result = ContactGetMessage()
            result.value = value
            result.connectType = connectType

            return result
        }
    }

    override fun getType() = messageType

    var value: String? = null
    var connectType: Int = 2;
}
