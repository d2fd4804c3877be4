// Stand-in for the IM SDK member table (outside code): the member lists kept in memory by ConversationManager.
package com.bytedance.im.core.internal.db;

import com.bytedance.im.core.model.ConversationManager;
import com.bytedance.im.core.model.Member;

import java.util.ArrayList;
import java.util.List;

public class IMConversationMemberDao {
    public static void deleteMembers(String conversationId) {
        ConversationManager.getInstance().saveMembers(conversationId, new ArrayList<Member>());
    }

    public static void insertMembers(String conversationId, int conversationType, List<Member> members) {
        ConversationManager.getInstance().saveMembers(conversationId, members);
    }

    public static List<Long> queryMemberIds(String conversationId) {
        List<Long> ids = new ArrayList<>();
        for (Member m : ConversationManager.getInstance().getMembers(conversationId)) ids.add(m.getUid());
        return ids;
    }
}
