/*
 * Defines the demand-ask chat message, whose type code comes from IMMessageType.DEMAND_ASK. It can
 * check whether an IM Message carries that code. Raw text goes through parseFromString, which
 * builds a JSONObject and hands it to parseFromJson, and any failure on that path returns null.
 */
package com.ss.android.homed.pm_im.bean.message

import com.bytedance.im.core.model.Message
import com.ss.android.homed.pm_im.bean.message.type.IMMessageType
import org.json.JSONObject

class DemandMessage : IMessage {

    companion object {

        private val TYPE = IMMessageType.DEMAND_ASK.mType

        fun getMessageType(): Int {
            return TYPE
        }

        @JvmStatic
        fun isDemandAskMessage(message: Message?): Boolean {
            return message != null && message.msgType == getMessageType()
        }

        @JvmStatic
        fun parseFromString(json: String?): DemandMessage? {
            if (json.isNullOrBlank()) {
                return null
            }
            // The JSONObject constructor throws on malformed text, and the catch turns that into
            // null.
            return try {
                parseFromJson(JSONObject(json))
            } catch (e: Exception) {
                null
            }
        }

        @JvmStatic
        fun parseFromJson(obj: JSONObject?): DemandMessage? {
            if (obj == null) {
                return null
            }
            val title = obj.optString("title")
            val emptyTitle = obj.optString("empty_title")
            val text = obj.optString("text")
            val type = obj.optInt("type")
            // optString gives an empty string for a missing key, so a payload without title or
            // text is rejected, while empty_title may be absent.
            if (title.isBlank() || text.isBlank()) {
                return null
            }
            val demandMessage = DemandMessage()
            demandMessage.title = title
            demandMessage.emptyTitle = emptyTitle
            demandMessage.text = text
            demandMessage.subType = type
            return demandMessage
        }

    }

    override fun getType(): Int = TYPE

    /**
     * Holds 2 only when built directly; parseFromJson always overwrites it with optInt("type"),
     * which is 0 if the key is missing.
     */
    var subType = 2

    var title: String? = null

    var emptyTitle: String? = null

    var text: String? = null

}
