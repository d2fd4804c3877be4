/*
 * Adapts phone, carrier and a status code to ConversationInfo as conversation name, conversation
 * id and unread count.
 */
package com.ss.android.homed.pm_im.chat.datahelper.phone

import com.ss.android.homed.im.conversation.ConversationInfo

class PhoneInfo(private val mPhone: String = "", private val mCarrier: String = "", private val mStatusCode: Int) : ConversationInfo {
    override fun getConversationId(): String = mCarrier

    override fun getConversationName(): String = mPhone

    override fun getUnreadCount(): Int = mStatusCode
}
