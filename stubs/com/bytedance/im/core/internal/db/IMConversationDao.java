// Stand-in for the IM SDK conversation table (outside code): reads and writes the conversations kept in memory by ConversationManager.
package com.bytedance.im.core.internal.db;

import com.bytedance.im.core.model.Conversation;
import com.bytedance.im.core.model.ConversationManager;

public class IMConversationDao {
    public static Conversation getConversation(String conversationId) {
        return ConversationManager.getInstance().getConversation(conversationId);
    }

    public static Conversation queryConversation(String conversationId, boolean withMembers) {
        return getConversation(conversationId);
    }

    public static boolean updateConversation(Conversation conversation) {
        if (conversation == null) return false;
        ConversationManager.getInstance().updateConversation(conversation, 0);
        return true;
    }

    public static boolean updateReadState(Conversation conversation) {
        return updateConversation(conversation);
    }

    public static Boolean deleteConversation(String conversationId) {
        Conversation conversation = getConversation(conversationId);
        if (conversation == null) return false;
        ConversationManager.getInstance().removeConversation(conversation);
        return true;
    }

    /** Unread messages over all conversations of the inbox. */
    public static long getTotalUnreadCount(int inboxType) {
        long total = 0;
        for (Conversation c : ConversationManager.getInstance().getAllConversations()) {
            if (c.getInboxType() == inboxType) total += c.getUnreadCount();
        }
        return total;
    }
}
