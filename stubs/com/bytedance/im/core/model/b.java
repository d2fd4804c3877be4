// Stand-in for the IM SDK conversation helper (outside code, obfuscated name): draft and core ext of one in-memory conversation; a(id) reads the other user of a one-to-one conversation id.
package com.bytedance.im.core.model;

import java.util.Map;

public class b {
    private final String conversationId;

    public b(String conversationId) {
        this.conversationId = conversationId;
    }

    public Conversation a() {
        return ConversationManager.getInstance().getConversation(conversationId);
    }

    /** Merges ext into the conversation's core info. */
    public void a(Map<String, String> ext, com.bytedance.im.core.a.a.b<Conversation> callback) {
        Conversation conversation = a();
        if (conversation == null) {
            if (callback != null) callback.a(new k(0, -1, "no conversation " + conversationId, null));
            return;
        }
        if (conversation.getCoreInfo() == null) conversation.setCoreInfo(new ConversationCoreInfo());
        if (ext != null) conversation.getCoreInfo().getExt().putAll(ext);
        ConversationManager.getInstance().updateConversation(conversation, 5);
        if (callback != null) callback.a(conversation);
    }

    /** Saves the draft text (empty clears it). */
    public void b(String draft) {
        Conversation conversation = a();
        if (conversation == null) return;
        conversation.setDraftContent(draft);
        conversation.setDraftTime(draft == null || draft.isEmpty() ? 0 : System.currentTimeMillis());
        ConversationManager.getInstance().updateConversation(conversation, 6);
    }

    /** The other user's id in a one-to-one conversation id ("...:uidA:uidB"); 0 when none. */
    public static long a(String conversationId) {
        return ConversationIdHelper.getUidFromConversationId(conversationId);
    }
}
