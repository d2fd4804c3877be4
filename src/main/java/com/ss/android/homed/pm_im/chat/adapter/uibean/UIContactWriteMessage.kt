/*
 * Wraps a contact-request card, taking its title, hint text and connect type from the
 * ContactWriteMessage and processText from the IM message's local "process" property. processText
 * stays empty until such a property exists, so two wrappers of the same card stop being equal once
 * one message gains a process value.
 */
package com.ss.android.homed.pm_im.chat.adapter.uibean

import com.bytedance.im.core.model.Message
import com.ss.android.homed.pm_im.bean.message.ContactWriteMessage

/**
 * @Description 要联系方式卡片消息
 */
class UIContactWriteMessage(originMessage: ContactWriteMessage, message: Message) : UIMessage() {
    var title: String? = null
        private set
    private var hint: String? = null
    var messageType = 2
        private set
    var processText = ""
        private set

    init {
        imMessage = message
        title = originMessage.title
        hint = originMessage.text
        messageType = originMessage.connectType
        val property = message.propertyItemListMap

        if (property.isNullOrEmpty().not()) {
            // Unlike the phone card, which reads the first item, this takes the last item in the
            // process list. It accepts that value even when it is empty.
            property?.get("process")?.run {
                if (isEmpty().not()) processText = last().value
            }
        }

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as UIContactWriteMessage

        if (processText != other.processText) return false
        if (title != other.title) return false
        if (hint != other.hint) return false
        if (messageType != other.messageType) return false
        return true
    }

    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (hint?.hashCode() ?: 0)
        result = 31 * result + messageType
        result = 31 * result + processText.hashCode()
        return result
    }

    companion object
}
