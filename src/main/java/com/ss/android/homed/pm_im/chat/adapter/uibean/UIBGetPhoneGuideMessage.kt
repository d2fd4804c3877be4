/*
 * Holds the display state of a phone guide card built from a LiveMessage and its IM message. The
 * constructor copies the title, subtitle and number, builds the rich subtitle and reads the
 * process flag from the message properties. The style and token checks then derive from
 * buttonText, buttonHint and that flag. With a null LiveMessage every field keeps its default, so
 * the style is "no_filled" until buttonText is set.
 */
package com.ss.android.homed.pm_im.chat.adapter.uibean

import android.graphics.Color
import android.text.Spanned
import com.bytedance.im.core.model.Message
import com.ss.android.homed.pm_im.bean.message.LiveMessage
import com.evsaria.android.uikit.callback.GlobalListenerHolder
import com.evsaria.android.uikit.callback.mention.SpanConfigBuilder
import com.evsaria.android.uikit.callback.mention.TextRange
import com.evsaria.android.uikit.richtext.LinkParser

class UIBGetPhoneGuideMessage(private val phoneGuide: LiveMessage?, message: Message): UIMessage() {

    companion object

    var title: String? = null
        private set
    var subtitle: String? = null
        private set
    var richSubtitle: Spanned? = null
        private set
    var buttonText: String? = null
        set(value){
            field = value
        }
    var buttonHint: String? = null
    var checked: Boolean = false
    private var processState: String? = null

    init {
        imMessage = message
        phoneGuide?.let {
            title = it.title
            subtitle = it.subtitle
            // The notice is parsed with its rich span data, using a config that gives system
            // message spans a TextRange of this colour and 11; the result is cast to Spanned.
            val cityColor = TextRange(Color.parseColor("#417AD9"), 11)
            val mentionConfig = SpanConfigBuilder()
                .withSystemMessage(cityColor)
            richSubtitle = LinkParser.parseRichText(it.notice, it.noticeRichSpan, mentionConfig, GlobalListenerHolder()) as Spanned
            buttonText = it.phone
            if (imMessage.propertyItemListMap != null && imMessage.propertyItemListMap.isNotEmpty()) {
                // Only the first "process" entry counts, and only when its value is non-empty, so
                // an empty value leaves processState null.
                imMessage.propertyItemListMap["process"]?.firstOrNull()?.value?.takeIf { it.isNotEmpty() }?.let {
                    processState = it
                }
            }
        }
    }

    /** The card's number came with its source (buttonHint, the tel_from), so it is sent with the carrier's one-tap token. */
    fun needAuthToken(): Boolean {
        return !buttonText.isNullOrEmpty() && !buttonHint.isNullOrEmpty()
    }

    fun isButtonTextEmpty(): Boolean {
        return buttonText.isNullOrEmpty()
    }

    fun isProcessed() : Boolean {
        return processState == "1"
    }

    /**
     * Processed wins over an empty number: processState "1" without a number gives "filled$send",
     * no number and not processed gives "no_filled", otherwise "filled".
     */
    fun getButtonStyle(): String {
        return when {
            isProcessed() -> "filled\$send"
            isButtonTextEmpty() -> "no_filled"
            else -> "filled"
        }
    }

    /**
     * richSubtitle, buttonHint and checked are not compared, so two cards differing only in those
     * are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as UIBGetPhoneGuideMessage

        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (buttonText != other.buttonText) return false
        if (processState != other.processState) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (buttonText?.hashCode() ?: 0)
        result = 31 * result + (processState?.hashCode() ?: 0)
        return result
    }

}
