/*
 * Holds the local business recommendation payload: its flags, the quality level, the designer and
 * company lists and three copywriting ranges. The payload is parsed from a string by
 * LocalBusinessParser.
 */
package com.ss.android.homed.pm_im.bean.message

import com.bytedance.im.core.model.Message
import com.ss.android.homed.pm_im.bean.message.type.IMMessageType
import org.json.JSONObject

class LocalBusinessMessage(
    val judgeLocal: Boolean,
    val judgeBack: Boolean,
    val mSource: String,
    val qualityLevel: Int,
    val designers: List<LocalDesigner>?,
    val companies: List<LocalCompany>?,
    val headerCw: CopyWriting?,
    val endCw: CopyWriting?,
    val doneCw: CopyWriting?
){
    companion object {
        private val TYPE = IMMessageType.LOCAL_BUSINESS.mType

        fun getMessageType(): Int {
            return TYPE
        }

        @JvmStatic
        fun isLocalBusinessMessage(message: Message?): Boolean {
            return message != null && message.msgType == getMessageType()
        }

        @JvmStatic
        fun parseFromString(json: String?): LocalBusinessMessage? {
            if (json.isNullOrBlank()) {
                return null
            }
            // parseLocalBusiness returns null only for a null object, so a null result here means
            // blank input or a caught JSON error.
            return try {
                LocalBusinessParser.parseLocalBusiness(JSONObject(json))
            } catch (e: Exception) {
                null
            }
        }
    }
}
