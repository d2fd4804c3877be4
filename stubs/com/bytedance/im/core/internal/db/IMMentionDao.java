// Stand-in for the IM SDK mention table (outside code): mentions live on the in-memory conversations (their unread self-mentioned messages).
package com.bytedance.im.core.internal.db;

import com.bytedance.im.core.model.Conversation;
import com.bytedance.im.core.model.ConversationManager;
import com.bytedance.im.core.model.Message;

import java.util.ArrayList;
import java.util.List;

public class IMMentionDao {
    public static void deleteMentions(String conversationId) {
        Conversation c = ConversationManager.getInstance().getConversation(conversationId);
        if (c != null) c.setUnreadSelfMentionedMessages(new ArrayList<Message>());
    }

    /** The conversation's mentions whose index is after readIndex. */
    public static List<Message> getMentionsAfter(String conversationId, long readIndex) {
        List<Message> out = new ArrayList<>();
        Conversation c = ConversationManager.getInstance().getConversation(conversationId);
        if (c != null && c.getUnreadSelfMentionedMessages() != null) {
            for (Message m : c.getUnreadSelfMentionedMessages()) if (m.getIndex() > readIndex) out.add(m);
        }
        return out;
    }
}
