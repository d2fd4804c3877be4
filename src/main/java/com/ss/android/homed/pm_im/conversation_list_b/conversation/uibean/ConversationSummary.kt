package com.ss.android.homed.pm_im.conversation_list_b.conversation.uibean

import com.ss.android.homed.pm_im.conversation_list_b.system_message.bean.SystemMessage

/**
 * The system-message entry at the top of the business-side list: the newest system message's text
 * and a red dot while any message is unread. Opening the entry marks it read.
 */
class ConversationSummary(private val messages: List<SystemMessage>) {

    val summary: String? = messages.firstOrNull()?.let { if (it.mTitle.isNullOrEmpty()) it.mContent else it.mTitle }

    /** Read status 0 is an unread message. */
    val showRedDot: Boolean
        get() = messages.any { it.mReadStatus == 0 }

    fun markRead() {
        messages.forEach { it.mReadStatus = 1 }
    }

    override fun equals(other: Any?): Boolean = other is ConversationSummary && other.summary == summary && other.showRedDot == showRedDot

    override fun hashCode(): Int = (summary?.hashCode() ?: 0) * 31 + showRedDot.hashCode()
}
