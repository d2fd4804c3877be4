/*
 * Parses a coupon card message from JSON text and recognises IM messages carrying the coupon type
 * code; fromJson reads seven fields and returns null unless the five shown on the card are
 * present, so every constructed message has non-null text for them.
 */
package com.ss.android.homed.pm_im.bean.message

import com.bytedance.im.core.model.Message
import com.ss.android.homed.api.utils.optNonEmptyString
import com.ss.android.homed.pm_im.bean.message.type.IMMessageType
import kotlin.jvm.JvmStatic
import org.json.JSONObject

class CouponMessage internal constructor(
    private val title: String?, val abstractText: String,
    val desc: String, val buttonWord: String,
    val imageUrl: String, val scheme: String, private val enterFrom: String?
) : IMessage {

    companion object {

        val messageType = IMMessageType.COUPON.mType

        @JvmStatic
        fun parse(jsonString: String?): CouponMessage? {
            if (jsonString.isNullOrBlank()) return null
            // Invalid JSON text throws inside the try and ends as null.
            try {
                return fromJson(JSONObject(jsonString))
            } catch (e: Exception) {
            }
            return null
        }

        @JvmStatic
        fun isCoupon(message: Message?) : Boolean {
            return message?.msgType == messageType
        }

        fun fromJson(json: JSONObject?): CouponMessage? {
            json ?: return null
            val title = json.optNonEmptyString("title")
            val abstract = json.optNonEmptyString("abstract")
            val imageUrl = json.optNonEmptyString("discount_img")
            val desc = json.optNonEmptyString("text")
            val buttonWord = json.optNonEmptyString("button_word")
            val scheme = json.optNonEmptyString("scheme")
            val enterFrom = json.optNonEmptyString("enter_from")

            // The abstract only needs to be non-empty, so whitespace passes, while the other four
            // must be non-blank; title and enterFrom may stay null.
            if (abstract.isNullOrEmpty()) return null
            if (desc.isNullOrBlank()) return null
            if (buttonWord.isNullOrBlank()) return null
            if (scheme.isNullOrBlank()) return null
            if (imageUrl.isNullOrBlank()) return null

            // After the checks, the nullable reads are smart-cast to String for the non-null
            // constructor parameters.
            return CouponMessage(
                title, abstract, desc,
                buttonWord, imageUrl, scheme, enterFrom
            )
        }
    }

    override fun getType() = messageType


}
