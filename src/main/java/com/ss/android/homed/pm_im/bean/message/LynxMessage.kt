/*
 * Recognizes chat messages whose msgType isImMsgEnabled accepts, and pulls a short preview string
 * out of their JSON content. The companion works on raw Message objects, while an instance only
 * reports the LYNX_MSG type code.
 */
package com.ss.android.homed.pm_im.bean.message

import com.bytedance.im.core.model.Message
import com.ss.android.homed.api.utils.JsonUtils
import com.ss.android.homed.lynx.isImMsgEnabled
import com.ss.android.homed.pm_im.bean.message.type.IMMessageType

class LynxMessage() : IMessage {
    companion object {
        @JvmStatic
        fun isLynxMessage(message: Message?): Boolean {
            // A null message returns false without calling isImMsgEnabled.
            val result = message?.msgType ?: return false
            return isImMsgEnabled(result)
        }

        @JvmStatic
        fun getBriefText(message: Message?): String {
            // Falls back in order: brief_info_text, then title, then an empty string. A null
            // message or content that parseJsonObject rejects also gives an empty string.
            val json = message?.content ?: return ""
            val content = JsonUtils.parseJsonObject(json) ?: return ""
            return JsonUtils.optNonEmptyString(content, "brief_info_text")
                ?: JsonUtils.optNonEmptyString(content, "title") ?: ""
        }
    }

    override fun getType(): Int = IMMessageType.LYNX_MSG.mType
}
