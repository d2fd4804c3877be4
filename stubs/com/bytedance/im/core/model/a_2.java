// Stand-in for the IM SDK conversation list model (outside code, obfuscated name): the app's view of the conversations kept in memory by ConversationManager, with observers.
package com.bytedance.im.core.model;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();
    private final List<e> observers = new CopyOnWriteArrayList<>();

    private a_2() {
        ConversationManager.getInstance().addListener(new ConversationManager.Listener() {
            @Override
            public void onConversationChanged(Conversation conversation, int reason) {
                for (e o : observers) o.a(conversation, reason);
            }

            @Override
            public void onConversationRemoved(Conversation conversation) {
                for (e o : observers) o.c(conversation);
                b();
            }
        });
    }

    public static a_2 a() {
        return INSTANCE;
    }

    public void a(e observer) {
        if (observer != null && !observers.contains(observer)) observers.add(observer);
    }

    public void b(e observer) {
        observers.remove(observer);
    }

    public Conversation a(String conversationId) {
        return ConversationManager.getInstance().getConversation(conversationId);
    }

    /** The conversation, created in memory when it does not exist yet. */
    public void a(int inboxType, String conversationId, long shortId, int type, com.bytedance.im.core.a.a.b<Conversation> callback) {
        Conversation conversation = a(conversationId);
        if (conversation == null && conversationId != null) {
            conversation = new Conversation(conversationId);
            conversation.setInboxType(inboxType);
            conversation.setConversationShortId(shortId);
            conversation.setConversationType(type);
            conversation.setUpdatedTime(System.currentTimeMillis());
            ConversationManager.getInstance().updateConversation(conversation, 1);
        }
        if (callback != null) {
            if (conversation != null) {
                callback.a(conversation);
            } else {
                callback.a(new k(0, -1, "no conversation id", null));
            }
        }
    }

    /** Tells the observers the whole list, as after a load. */
    public void b() {
        Map<String, Conversation> map = new LinkedHashMap<>();
        for (Conversation c : c()) map.put(c.getConversationId(), c);
        for (e o : observers) o.a(map);
    }

    /** Deletes a conversation. */
    public void b(String conversationId) {
        Conversation conversation = a(conversationId);
        if (conversation != null) ConversationManager.getInstance().removeConversation(conversation);
    }

    /** All conversations, newest first. */
    public List<Conversation> c() {
        return ConversationManager.getInstance().getAllConversations();
    }

    /** Marks a conversation read. */
    public void c(String conversationId) {
        ConversationManager.getInstance().markRead(conversationId);
    }
}
