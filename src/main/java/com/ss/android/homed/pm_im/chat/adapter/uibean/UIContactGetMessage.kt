/*
 * Builds the text for a contact-info message from a ContactGetMessage, with originText holding the
 * shared value and connectType choosing the label prefix. Type 1 gets the WeChat-ID prefix and
 * type 2 gets the phone prefix, while any other type leaves hintText null.
 */
package com.ss.android.homed.pm_im.chat.adapter.uibean

import com.ss.android.homed.pm_im.bean.message.ContactGetMessage
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener

class UIContactGetMessage(originMessage: ContactGetMessage, listener: ChatMessageListener?) : UIMessage() {
    var originText: String? = null
        private set
    var messageType = 2
        private set
    var hintText: String? = null
        private set

    init {
        originText = originMessage.value
        messageType = originMessage.connectType
        when (messageType) {
            1 -> hintText = "我的微信号是:"
            2 -> hintText = "我的电话是:"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as UIContactGetMessage

        if (originText != other.originText) return false
        if (messageType != other.messageType) return false
        return true
    }

    /**
     * hintText is hashed even though equals skips it. Because it follows from messageType alone,
     * equal objects still hash alike.
     */
    override fun hashCode(): Int {
        var result = originText?.hashCode() ?: 0
        result = 31 * result + messageType
        result = 31 * result + (hintText?.hashCode() ?: 0)
        return result
    }


}
