// Stand-in for the IM SDK ext codec (outside code): turns a participants page into Members of the conversation (uids as numbers or strings).
package com.bytedance.im.core.internal.utils;

import com.bytedance.im.core.model.Member;

import java.util.ArrayList;
import java.util.List;

public class ExtJsonCodec {
    public static List<Member> convertParticipants(String conversationId, Object participants) {
        List<Member> members = new ArrayList<>();
        if (participants instanceof List) {
            for (Object p : (List<?>) participants) {
                long uid;
                if (p instanceof Number) {
                    uid = ((Number) p).longValue();
                } else {
                    try {
                        uid = Long.parseLong(String.valueOf(p));
                    } catch (NumberFormatException e) {
                        continue;
                    }
                }
                Member m = new Member();
                m.setConversationId(conversationId);
                m.setUid(uid);
                members.add(m);
            }
        }
        return members;
    }
}
