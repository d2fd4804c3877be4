/*
 * Describes a designer card message and rebuilds it from a JSON string; isFakeDesignerInfoMessage
 * compares an IM Message's msgType with the IMMessageType.FAKE_DESIGNER_INFO code.
 */
package com.ss.android.homed.pm_im.bean.message

import com.bytedance.im.core.model.Message
import com.ss.android.homed.pm_im.bean.message.type.IMMessageType
import org.json.JSONObject

class FakeDesignerInfoMessage(
    val name: String?,
    val title: String?,
    val workYear: String?,
    val jumpUrl: String?,
    val isFake: Boolean,
    val uid: String?,
    val businessUid: String?,
    val avatarUrl: String?
): IMessage {
    override fun getType(): Int = TYPE

    companion object {
        private val TYPE = IMMessageType.FAKE_DESIGNER_INFO.mType

        fun getMessageType(): Int {
            return TYPE
        }

        @JvmStatic
        fun parseFromString(json: String): FakeDesignerInfoMessage {
            // There is no guard here: a malformed string makes the JSONObject constructor throw,
            // and the exception reaches the caller.
            JSONObject(json).apply {
                // Missing keys give empty strings, so the nullable fields come back as "" rather
                // than null; isFake defaults to false.
                val workYear = optString("work_year")
                val name = optString("name")
                val title = optString("title")
                val jumpUrl = optString("jump_url")
                val businessUid = optString("business_uid")
                val uid = optString("uid")
                val avatarUrl = optString("avatar_url")
                // This key is camelCase, unlike the snake_case keys above.
                val isFake = optBoolean("isFake")

                // This return is inside the inline apply lambda and returns from parseFromString
                // itself.
                return FakeDesignerInfoMessage(
                    name,
                    title,
                    workYear,
                    jumpUrl,
                    isFake,
                    uid,
                    businessUid,
                    avatarUrl
                )
            }
        }

        @JvmStatic
        fun isFakeDesignerInfoMessage(message: Message): Boolean {
            return message.msgType == getMessageType()
        }
    }
}
