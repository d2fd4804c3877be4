package com.ss.android.homed.pm_im.conversation_list_b.conversation.uibean

import android.text.format.DateUtils
import com.bytedance.im.core.model.Conversation
import com.bytedance.im.core.model.ConversationIdHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One conversation row of the business-side list, read once from the in-memory conversation: the
 * peer, the remark name and intention label kept in the conversation's core ext ("call_name",
 * "intention_degree"), the last message's type, summary and send/read state, the unread badge and
 * the time.
 */
class ConversationItem(conversation: Conversation) {
    val conversationId: String? = conversation.conversationId
    val peerId: String = ConversationIdHelper.getUidFromConversationId(conversation.conversationId).toString()

    private val ext: Map<String, String> = conversation.coreInfo?.ext ?: emptyMap()
    private val lastMessage = conversation.lastMessage
    private val draft: String? = conversation.draftContent
    private val unread: Long = conversation.unreadCount
    private val updateTime: Long = maxOf(conversation.updatedTime, conversation.draftTime)

    fun getCallName(): String? = ext["call_name"]

    fun getIntentionDegree(): String? = ext["intention_degree"]

    fun getMessageType(): Int = lastMessage?.msgType ?: 0

    fun getSenderId(): String = (lastMessage?.sender ?: 0L).toString()

    /** The draft when there is one, else the last message's content. */
    fun getSummary(): String = if (hasDraft()) draft.orEmpty() else lastMessage?.content.orEmpty()

    fun getUnreadText(): String = when {
        unread <= 0 -> ""
        unread > 99 -> "99+"
        else -> unread.toString()
    }

    fun getUpdateTimeText(): String {
        if (updateTime <= 0) return ""
        val pattern = if (DateUtils.isToday(updateTime)) "HH:mm" else "MM-dd"
        return SimpleDateFormat(pattern, Locale.CHINA).format(Date(updateTime))
    }

    fun hasDraft(): Boolean = !draft.isNullOrEmpty()

    fun isFromSelf(): Boolean = lastMessage?.isSelf == true

    /** Message status 3 is a failed send. */
    fun isSendFailed(): Boolean = lastMessage?.msgStatus == 3

    /** Still on its way (not yet sent). */
    fun isSendable(): Boolean = lastMessage != null && lastMessage.msgStatus != 2 && lastMessage.msgStatus != 3

    fun isRead(): Boolean = lastMessage?.readStatus == 3

    override fun equals(other: Any?): Boolean = other is ConversationItem && other.conversationId == conversationId &&
        other.getSummary() == getSummary() && other.unread == unread && other.updateTime == updateTime &&
        other.lastMessage?.msgStatus == lastMessage?.msgStatus && other.lastMessage?.readStatus == lastMessage?.readStatus

    override fun hashCode(): Int = (conversationId?.hashCode() ?: 0) * 31 + updateTime.hashCode()
}
