/*
 * Turns a TextMessage and its raw IM message into what a chat text bubble renders: clickable rich
 * text, auto-reply and fake flags, a button label, a link, the joined link labels and an optional
 * footer. bind does all the work and must run before the fields are read; on a null message it
 * returns early and keeps the previous values. Link clicks are logged through the given
 * ChatMessageListener, and that logging reads linkText at click time, after bind has filled it.
 * Equality covers richText, autoReply, buttonLabel and link.
 */
package com.ss.android.homed.pm_im.chat.adapter.uibean

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.text.SpannableStringBuilder
import com.bytedance.im.core.model.Message
import com.ss.android.homed.impression.ImpressionHelper.ImpressionCallback
import com.ss.android.homed.pi_basemodel.info.MediaInfo2
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pm_im.IMService
import com.ss.android.homed.pm_im.IMUtils
import com.ss.android.homed.pm_im.bean.message.TextMessage
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener
import com.evsaria.android.uikit.callback.GlobalListenerHolder
import com.evsaria.android.uikit.callback.mention.SpanConfigBuilder
import com.evsaria.android.uikit.callback.mention.TextRange
import com.evsaria.android.uikit.richtext.LinkParser
import org.json.JSONObject

class UITextMessage : UIMessage() {

    var richText: SpannableStringBuilder? = null
    var autoReply = false
        private set
    var buttonLabel: String? = null
        private set
    var link: String? = null
        private set
    var linkText: String? = null
        private set
    var fakeImText = false
        private set
    var footerText = ""
        private set

    fun bind(message: TextMessage?, originMessage: Message?, listener: ChatMessageListener?, impressionCallback: ImpressionCallback?) {
        if (message == null) {
            return
        }
        val phoneMaskColor = TextRange(Color.parseColor("#FF3E72F9"), 14)
        val phoneRandColor = TextRange(Color.parseColor("#FF3E72F9"), 14)
        val mentionConfig = SpanConfigBuilder().apply {
            withSystemMessage(phoneMaskColor)
            withPhoneMask(phoneRandColor)
        }
        // Reads "content_rich_span" from the JSON in the "phone_mask" ext entry; a missing key
        // gives an empty string from optString, and any parse failure also falls back to an empty
        // string.
        val contentRich = try {
            val ext: String? = originMessage?.ext?.get("phone_mask") ?: ""
            JSONObject(ext).optString("content_rich_span")
        } catch (e: Exception) {
            ""
        }
        // Both span sources go to the parser together, the message's own span JSON first and the
        // phone mask spans second, each replaced by an empty string when absent.
        val listRichIds : List<String> = listOf(message.getRichSpanJSON() ?: "", contentRich)
        
        // The parsed text, cast to SpannableStringBuilder, goes through IMUtils.addLinks with a
        // fixed int, senderId, the message type and the impression callback, and that result
        // becomes richText.
        richText = IMUtils.addLinks(
            -9193219,
            LinkParser.parseRichTextList(
                message.text,
                listRichIds,
                mentionConfig,
                object : GlobalListenerHolder() {
                    override fun onClick(context: Context?, mediaInfo: MediaInfo2?) {
                        // Type 13 spans go through the scheme router and are logged as a call button click
                        if (mediaInfo != null && mediaInfo.getWidth() == 13) {
                            val url = mediaInfo.getTitle()
                            if (url != null) {
                                val logParams = LogParams.create()
                                    .setControlsName("btn_call")
                                    .setSubId("be_null")
                                    .addExtraParams("user_type", IMService.getInstance().userType4Log)
                                listener?.logEvent(logParams)
                                IMService.getInstance().schemeRouter(context, Uri.parse(url), logParams)
                            }
                            return
                        }
                        // Any other span runs the default click handling first and is then logged
                        // as a content_url click when its title is non-blank, with the joined link
                        // labels as control id and the title as group id.
                        super.onClick(context, mediaInfo)
                        if (mediaInfo != null) {
                            val url = mediaInfo.getTitle()
                            if (url != null) {
                                if (url.isBlank()) {
                                    return
                                }
                                val logParams = LogParams.create()
                                    .setControlsName("content_url")
                                    .setControlsId(this@UITextMessage.linkText)
                                    .setGroupId(mediaInfo.getTitle())
                                    .setExtraParams(
                                        IMService.getInstance().userType4Log
                                    )
                                listener?.logEvent(logParams)
                            }
                        }
                    }
                }) as SpannableStringBuilder,
            senderId,
            message.getType(),
            impressionCallback
        )
        autoReply = message.isAutoReply
        buttonLabel = message.getButtonLabel()
        link = message.getLink()
        // buildLinkText reads from LinkParser instead of the message, and it runs after the parse
        // call above.
        buildLinkText()
        fakeImText = message.isFakeImTextMessage
        // The footer is hidden only when the black list is non-empty and holds the current user id
        // as a string: with ["42"], user 42 gets "" and user 7 gets the footer content, or "" if
        // there is none.
        footerText = if (message.getFooterBlackList().isNullOrEmpty()
            || !message.getFooterBlackList().contains(IMService.getInstance().userId.toString())) {
            message.getFooterContent() ?: ""
        } else {
            ""
        }
    }

    /**
     * Joins each parsed link's label with the default ", " separator, turning a null entry or null
     * label into an empty string: labels "A" and null give "A, ".
     */
    private fun buildLinkText() {
        LinkParser.getParsedLinks().apply {
            linkText = joinToString(transform = { it?.label ?: "" })
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as UITextMessage
        if (richText != other.richText) return false
        if (autoReply != other.autoReply) return false
        if (buttonLabel != other.buttonLabel) return false
        if (link != other.link) return false
        return true
    }

    override fun hashCode(): Int {
        var result = richText?.hashCode() ?: 0
        result = 31 * result + autoReply.hashCode()
        result = 31 * result + (buttonLabel?.hashCode() ?: 0)
        result = 31 * result + (link?.hashCode() ?: 0)
        return result
    }
}
