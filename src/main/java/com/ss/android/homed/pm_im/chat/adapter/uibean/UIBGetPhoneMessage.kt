/*
 * Turns an IM Message and its optional PhoneNoticeMessage payload into display state for a
 * new-phone card. The init block copies the card's title and phone and parses the notice into a
 * styled Spanned. Non-empty values in the message's local property map then override newPhone,
 * process, wechat, contactType and contactText. Fields such as remark, verifyCode and checked
 * start empty and are set from outside, and needAuthToken and getFilledState read the combined
 * state. Equality and hashing rest on title, newPhone and process only.
 */
package com.ss.android.homed.pm_im.chat.adapter.uibean

import android.graphics.Color
import android.text.Spanned
import com.bytedance.im.core.model.Message
import com.ss.android.homed.pm_im.bean.message.PhoneNoticeMessage
import com.evsaria.android.uikit.callback.GlobalListenerHolder
import com.evsaria.android.uikit.callback.mention.SpanConfigBuilder
import com.evsaria.android.uikit.callback.mention.TextRange
import com.evsaria.android.uikit.richtext.LinkParser

/**
 * @Description 获取新电话消息
 */
class UIBGetPhoneMessage(
    val bean: PhoneNoticeMessage?,
    message: Message
) : UIMessage() {
    var title: String? = null
        private set
    var contactInfo: String? = null
    /**
     * Stays null unless the message carries a non-empty contactText property, because the card
     * payload never sets it.
     */
    var contactText: String? = null
        private set
    var spannedText: Spanned? = null
        private set
    var newPhone: String? = null
    var sendTime = 0L
    var extraInfo: String? = null
    var remark: String? = null
    var checked = false
    var wechat: String? = null
    var contactType: String? = "0"
    var process: String? = "default_send"
        private set

    init {
        imMessage = message
        // With a null bean this whole block is skipped, so local properties are ignored too and
        // every field keeps its default.
        bean?.let {
            title = it.title
            spannedText = LinkParser.parseRichText(
                it.notice,
                it.noticeRichSpan,
                SpanConfigBuilder()
                    .withSystemMessage(TextRange(Color.parseColor("#417AD9"), 11)),
                GlobalListenerHolder()
            ) as Spanned
            newPhone = it.phone
            // 本地属性中的值覆盖卡片自带的值
            val propertyItemList = message.propertyItemListMap
            // Each key reads only the first item of its list and applies it only when that value
            // is non-empty, so an empty stored value cannot blank out the card's phone or reset
            // process.
            if (propertyItemList.isNullOrEmpty().not()) {
                propertyItemList?.get("new_phone")?.firstOrNull()?.run { if (value.isNullOrEmpty().not()) newPhone = value }
                propertyItemList?.get("process")?.firstOrNull()?.run { if (value.isNullOrEmpty().not()) process = value }
                propertyItemList?.get("wechat")?.firstOrNull()?.run { if (value.isNullOrEmpty().not()) wechat = value }
                propertyItemList?.get("contactType")?.firstOrNull()?.run { if (value.isNullOrEmpty().not()) contactType = value }
                propertyItemList?.get("contactText")?.firstOrNull()?.run { if (value.isNullOrEmpty().not()) contactText = value }
            }
        }
    }

    /** The verify code typed for a changed number. */
    var verifyCode: String? = null

    /**
     * A number that came with its source (remark, the tel_from) and no typed verify code is sent
     * with the carrier's one-tap token.
     */
    fun needAuthToken(): Boolean {
        return !newPhone.isNullOrEmpty() && !remark.isNullOrEmpty() && verifyCode.isNullOrEmpty()
    }

    fun isNewPhoneEmpty(): Boolean {
        return newPhone.isNullOrEmpty()
    }

    /**
     * Gives "filled$send" for process "1" and "filled$refuse" for "2". Any other value, including
     * the default "default_send", falls through to newPhone: a non-empty newPhone gives "filled"
     * and an empty one gives "no_filled".
     */
    fun getFilledState(): String {
        return when (process) {
            "1" -> {
                "filled\$send"
            }
            "2" -> {
                "filled\$refuse"
            }
            else -> {
                if (isNewPhoneEmpty()) {
                    "no_filled"
                } else {
                    "filled"
                }
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as UIBGetPhoneMessage

        if (title != other.title) return false
        if (newPhone != other.newPhone) return false
        if (process != other.process) return false
        return true
    }

    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (newPhone?.hashCode() ?: 0)
        result = 31 * result + (process?.hashCode() ?: 0)
        return result
    }

    companion object
}
