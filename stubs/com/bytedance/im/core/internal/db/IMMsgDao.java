// Stand-in for the IM SDK message table (outside code): queries over the messages kept in memory by ConversationManager.
package com.bytedance.im.core.internal.db;

import com.bytedance.im.core.model.Conversation;
import com.bytedance.im.core.model.ConversationManager;
import com.bytedance.im.core.model.Message;

public class IMMsgDao {
    public static long getMaxIndex(String conversationId) {
        long max = 0;
        for (Message m : ConversationManager.getInstance().getMessages(conversationId)) max = Math.max(max, m.getIndex());
        return max;
    }

    public static void markAllRead(String conversationId) {
        ConversationManager.getInstance().markRead(conversationId);
    }

    public static Message getMessageByIndex(String conversationId, long index) {
        for (Message m : ConversationManager.getInstance().getMessages(conversationId)) if (m.getIndex() == index) return m;
        return null;
    }

    public static Message queryById(long messageId) {
        for (Conversation c : ConversationManager.getInstance().getAllConversations()) {
            for (Message m : ConversationManager.getInstance().getMessages(c.getConversationId())) {
                if (m.getMsgId() == messageId) return m;
            }
        }
        return null;
    }

    /** Messages of others with index in (fromIndex, toIndex] created before the given time. */
    public static long countMessages(String conversationId, long fromIndex, long toIndex, long beforeTime) {
        long n = 0;
        for (Message m : ConversationManager.getInstance().getMessages(conversationId)) {
            if (m.getIndex() > fromIndex && m.getIndex() <= toIndex && !m.isSelf() && (beforeTime <= 0 || m.getCreatedAt() <= beforeTime)) n++;
        }
        return n;
    }

    public static boolean updateMessage(Message message) {
        if (message == null) return false;
        ConversationManager.getInstance().addMessage(message);
        return true;
    }
}
