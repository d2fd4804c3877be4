/*
 * Read-only view of one conversation: an id, an optional name and an unread count.
 */
package com.ss.android.homed.im.conversation

interface ConversationInfo {

    /**
     * 会话ID
     */
    fun getConversationId(): String

    /**
     * 会话名称
     */
    fun getConversationName(): String?

    /**
     * 未读数量
     */
    fun getUnreadCount(): Int
}
