/*
 * Builds a system notice bean whose text LinkParser parses into rich text with a colored span
 * style, and clicks on its links go to the chat listener. After parsing, init gathers the parsed
 * link labels into plain text.
 */
package com.ss.android.homed.pm_im.chat.adapter.uibean

import android.content.Context
import android.graphics.Color
import android.text.Spanned
import com.ss.android.homed.pi_basemodel.info.MediaInfo2
import com.ss.android.homed.pm_im.bean.message.SystemMessage
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener
import com.evsaria.android.uikit.callback.GlobalListenerHolder
import com.evsaria.android.uikit.callback.mention.SpanConfigBuilder
import com.evsaria.android.uikit.callback.mention.TextRange
import com.evsaria.android.uikit.richtext.LinkParser

/**
 * 系统提醒消息-视图层Bean
 */
class UISystemMessage(originMessage: SystemMessage, listener: ChatMessageListener?) : UIMessage() {

    val messageType = originMessage.type
    val count = originMessage.subType

    var richText: Spanned
        private set
    var text = ""
        private set

    init {
        val textRange = TextRange(Color.parseColor("#FF3E72F9"), 11)

        val spanContentConfig = SpanConfigBuilder().withSystemMessage(textRange)

        val richText = LinkParser.parseRichText(originMessage.text, originMessage.contentRichSpan, spanContentConfig, object: GlobalListenerHolder() {
            override fun onClick(context: Context?, mediaInfo: MediaInfo2?) {
                // With a null listener, clicks do nothing.
                listener?.onAdActionWithData(this@UISystemMessage, mediaInfo)
            }
        })

        // The cast throws if the parser returns text that is not Spanned.
        this.richText = richText as Spanned
        // buildText reads LinkParser.getParsedLinks(), so it must run right after parseRichText
        // here.
        buildText()
    }


    private fun buildText() {

        val links = LinkParser.getParsedLinks()

        val link = StringBuilder()

        if (links != null) {
            for ((index, itemText) in links.withIndex()) {
                // 多个链接文案之间用空格分隔
                if (index > 0) {
                    link.append(" ")
                }
                val text = itemText?.getLabel()
                if (!text.isNullOrBlank()) {
                    link.append(text)
                }
            }
        }
        text = link.toString()
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as UISystemMessage

        // Apart from the base state, equality rests only on the rich text.
        return richText.equals(other.richText);
    }
}
