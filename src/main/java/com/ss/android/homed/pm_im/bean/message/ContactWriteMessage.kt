/*
 * Builds a contact-write message with a title, text and connect type from JSON text, and
 * recognises IM messages carrying its type code; parse catches malformed input and hands the
 * object to fromJson for validation.
 */
package com.ss.android.homed.pm_im.bean.message

import com.bytedance.im.core.model.Message
import com.ss.android.homed.pm_im.bean.message.type.IMMessageType
import kotlin.jvm.JvmStatic
import org.json.JSONObject

class ContactWriteMessage : IMessage{

    companion object {

        @JvmField
        val messageType = IMMessageType.CONTACT_WRITE.mType

        @JvmStatic
        fun isContactWrite(message: Message?): Boolean {
            return message?.msgType == messageType
        }

        @JvmStatic
        fun parse(jsonString: String?): ContactWriteMessage? {
            if (jsonString.isNullOrBlank()) return null
            try {
                return fromJson(JSONObject(jsonString))
            } catch (e: Exception) {
            }
            return null
        }

        fun fromJson(json: JSONObject?): ContactWriteMessage? {
            json ?: return null

            // The title is read from the key title_v_2, not title.
            val title = json.optString("title_v_2")
            val text = json.optString("text")
            val connectType = json.optInt("connect_type")

            // Title and text must both be non-blank, otherwise the result is null; connect_type
            // stays optional and reads as 0 when absent, replacing the field default of 2.
            if (title.isBlank() || text.isBlank()) return null

            val result = ContactWriteMessage()
            result.title = title
            result.text = text
            result.connectType = connectType

            return result
        }
    }

    override fun getType() = messageType

    var title: String? = null
    var text: String? = null
    var connectType: Int = 2
}
