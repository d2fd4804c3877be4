// Stand-in for the IM SDK conversation manager (outside code): keeps the conversations, their members and messages in memory and tells listeners about changes.
package com.bytedance.im.core.model;

import com.bytedance.im.core.client.callback.ResultCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConversationManager {
    private static final ConversationManager INSTANCE = new ConversationManager();

    /** Told when a conversation is added, changed (with the SDK's reason code) or removed. */
    public interface Listener {
        void onConversationChanged(Conversation conversation, int reason);

        void onConversationRemoved(Conversation conversation);
    }

    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final Map<String, List<Member>> members = new LinkedHashMap<>();
    private final Map<String, List<Message>> messages = new LinkedHashMap<>();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private volatile long selfUserId;
    private volatile boolean initialized;
    private volatile long keptFor;

    public static ConversationManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init() {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Drops everything kept on a logout or another user's login; a login of the user it is kept for
     * keeps it, as the SDK reads that user's conversations back from its database.
     */
    public synchronized void release() {
        if (!com.bytedance.im.core.client.IMClient.getInstance().isLoggedIn() || selfUserId != keptFor) {
            conversations.clear();
            members.clear();
            messages.clear();
        }
        keptFor = selfUserId;
        initialized = false;
    }

    public long getSelfUserId() {
        return selfUserId;
    }

    public void setSelfUserId(long selfUserId) {
        this.selfUserId = selfUserId;
    }

    public void addListener(Listener listener) {
        if (listener != null) listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public synchronized Conversation getConversation(String conversationId) {
        return conversationId == null ? null : conversations.get(conversationId);
    }

    public void getConversation(String conversationId, ResultCallback<Conversation> callback) {
        Conversation conversation = getConversation(conversationId);
        if (callback == null) return;
        if (conversation != null) {
            callback.onSuccess(conversation);
        } else {
            callback.onFailure(ErrorResults.of(-1, "conversation not found: " + conversationId));
        }
    }

    /** Conversations sorted by update time, newest first. */
    public synchronized List<Conversation> getAllConversations() {
        List<Conversation> list = new ArrayList<>(conversations.values());
        Collections.sort(list, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                return Long.compare(b.getUpdatedTime(), a.getUpdatedTime());
            }
        });
        return list;
    }

    public void updateConversation(Conversation conversation, int reason) {
        if (conversation == null || conversation.getConversationId() == null) return;
        synchronized (this) {
            conversations.put(conversation.getConversationId(), conversation);
        }
        for (Listener l : listeners) l.onConversationChanged(conversation, reason);
    }

    public void removeConversation(Conversation conversation) {
        if (conversation == null) return;
        synchronized (this) {
            conversations.remove(conversation.getConversationId());
            members.remove(conversation.getConversationId());
            messages.remove(conversation.getConversationId());
        }
        for (Listener l : listeners) l.onConversationRemoved(conversation);
    }

    public synchronized void saveMembers(String conversationId, List<Member> list) {
        members.put(conversationId, new ArrayList<>(list));
        Conversation conversation = conversations.get(conversationId);
        if (conversation != null) {
            List<Long> ids = new ArrayList<>();
            for (Member m : list) ids.add(m.getUid());
            conversation.setMemberIds(ids);
            conversation.setMemberCount(ids.size());
        }
    }

    public synchronized List<Member> getMembers(String conversationId) {
        List<Member> list = members.get(conversationId);
        return list == null ? new ArrayList<Member>() : new ArrayList<>(list);
    }

    /** Messages of a conversation in order (oldest first). */
    public synchronized List<Message> getMessages(String conversationId) {
        List<Message> list = messages.get(conversationId);
        return list == null ? new ArrayList<Message>() : new ArrayList<>(list);
    }

    /**
     * Adds or replaces (same uuid) a message, creates its conversation when needed and keeps the
     * conversation's last message, index and unread count up to date.
     */
    public void addMessage(Message message) {
        if (message == null || message.getConversationId() == null) return;
        Conversation conversation;
        synchronized (this) {
            List<Message> list = messages.get(message.getConversationId());
            if (list == null) {
                list = new ArrayList<>();
                messages.put(message.getConversationId(), list);
            }
            boolean replaced = false;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getUuid().equals(message.getUuid())) {
                    list.set(i, message);
                    replaced = true;
                    break;
                }
            }
            conversation = conversations.get(message.getConversationId());
            if (conversation == null) {
                conversation = new Conversation(message.getConversationId());
                conversation.setConversationShortId(message.getConversationShortId());
                conversation.setConversationType(message.getConversationType());
                conversations.put(conversation.getConversationId(), conversation);
            }
            if (!replaced) {
                if (message.getIndex() == 0) message.setIndex(conversation.getLastMessageIndex() + 1);
                if (message.getOrderIndex() == 0) message.setOrderIndex(message.getIndex());
                list.add(message);
                conversation.setLastMessageIndex(Math.max(conversation.getLastMessageIndex(), message.getIndex()));
                if (!message.isSelf() && message.getReadStatus() != 3) {
                    conversation.setUnreadCount(conversation.getUnreadCount() + 1);
                }
            }
            conversation.setLastMessage(list.get(list.size() - 1));
            conversation.setUpdatedTime(Math.max(conversation.getUpdatedTime(), message.getCreatedAt()));
        }
        for (Listener l : listeners) l.onConversationChanged(conversation, 2);
    }

    public synchronized Message getMessage(String conversationId, String uuid) {
        List<Message> list = messages.get(conversationId);
        if (list == null) return null;
        for (Message m : list) if (m.getUuid().equals(uuid)) return m;
        return null;
    }

    /** Marks all messages read and clears the unread count. */
    public void markRead(String conversationId) {
        Conversation conversation;
        synchronized (this) {
            conversation = conversations.get(conversationId);
            if (conversation == null) return;
            List<Message> list = messages.get(conversationId);
            if (list != null) for (Message m : list) m.setReadStatus(3);
            conversation.setUnreadCount(0);
            conversation.setReadIndex(conversation.getLastMessageIndex());
        }
        for (Listener l : listeners) l.onConversationChanged(conversation, 3);
    }

    public synchronized long getTotalUnreadCount() {
        long n = 0;
        for (Conversation c : conversations.values()) n += c.getUnreadCount();
        return n;
    }
}
