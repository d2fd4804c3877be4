// Stand-in for the IM SDK conversation id helper (outside code): reads the other user's id out of a one-to-one conversation id ("...:uidA:uidB").
package com.bytedance.im.core.model;

public class ConversationIdHelper {
    public static long getUidFromConversationId(String conversationId) {
        if (conversationId == null) return 0;
        long self = ConversationManager.getInstance().getSelfUserId();
        String[] parts = conversationId.split(":");
        long other = 0;
        for (String part : parts) {
            try {
                long uid = Long.parseLong(part);
                if (uid > 100 && uid != self) other = uid;
            } catch (NumberFormatException ignore) {
            }
        }
        return other;
    }
}
