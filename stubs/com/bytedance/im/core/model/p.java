// Stand-in for the IM SDK message session of one conversation (outside code, obfuscated name): lists, sends, receives, updates and modifies the conversation's messages kept in memory by ConversationManager and tells the session listeners.
package com.bytedance.im.core.model;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.bytedance.im.core.proto.OPERATION_TYPE;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class p {
    private static final List<p> SESSIONS = new CopyOnWriteArrayList<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String conversationId;
    private final List<l> listeners = new CopyOnWriteArrayList<>();
    private boolean paused;

    public p(String conversationId, boolean loadLocal, boolean loadRemote) {
        this.conversationId = conversationId;
        SESSIONS.add(this);
    }

    public void a(l listener) {
        if (listener != null) listeners.add(listener);
    }

    public Conversation e() {
        Conversation conversation = ConversationManager.getInstance().getConversation(conversationId);
        return conversation != null ? conversation : new Conversation(conversationId);
    }

    /** The conversation's messages, newest first. */
    public List<Message> j() {
        List<Message> list = ConversationManager.getInstance().getMessages(conversationId);
        Collections.sort(list, new Comparator<Message>() {
            @Override
            public int compare(Message x, Message y) {
                int c = Long.compare(y.getOrderIndex(), x.getOrderIndex());
                return c != 0 ? c : Long.compare(y.getCreatedAt(), x.getCreatedAt());
            }
        });
        return list;
    }

    /** Sync with the server: there is no server link, so the local list is reported again. */
    public void f() {
        h();
    }

    /** Stops telling the listeners until c(). */
    public void b() {
        paused = true;
    }

    /** Resumes and reports the current list. */
    public void c() {
        paused = false;
        h();
    }

    /** Reports the current list to the listeners as a load. */
    public void h() {
        final List<Message> messages = j();
        for (l listener : listeners) listener.a(messages);
    }

    /** Ends the session. */
    public void a() {
        listeners.clear();
        SESSIONS.remove(this);
    }

    /** Read state of a sent message: members who read it and who did not (no read receipts without a server, so all others are unread). */
    public void a(Message message, boolean fromServer, com.bytedance.im.core.a.a.b<Pair<List<Long>, List<Long>>> callback) {
        if (callback == null) return;
        List<Long> unread = new ArrayList<>();
        Conversation conversation = ConversationManager.getInstance().getConversation(message == null ? conversationId : message.getConversationId());
        if (conversation != null && conversation.getMemberIds() != null) {
            long self = ConversationManager.getInstance().getSelfUserId();
            for (Long id : conversation.getMemberIds()) if (id != null && id != self) unread.add(id);
        }
        callback.a(new Pair<List<Long>, List<Long>>(new ArrayList<Long>(), unread));
    }

    /** Sends a message: it is stored in memory as sent and the sessions of its conversation are told. */
    public static void a(final Message message, final com.bytedance.im.core.a.a.b<Message> callback) {
        if (message == null) return;
        if (message.getConversationId() == null) {
            if (callback != null) callback.a(new k(0, -1, "message without conversation", null));
            return;
        }
        message.setMsgStatus(2);
        message.setCreatedAt(System.currentTimeMillis());
        ConversationManager.getInstance().addMessage(message);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (p session : sessionsOf(message.getConversationId())) {
                    for (l listener : session.listeners) listener.a(0, message, new v(0, null));
                }
                if (callback != null) callback.a(message);
            }
        });
    }

    /**
     * Messages that arrived from the server: each is stored (its one-to-one conversation made, with
     * its two members, when new) and the sessions of its conversation are told of new messages.
     */
    public static void a(List<Message> arrived) {
        ConversationManager manager = ConversationManager.getInstance();
        for (Message message : arrived) {
            if (manager.getConversation(message.getConversationId()) == null) {
                Conversation conversation = new Conversation(message.getConversationId());
                conversation.setConversationType(1);
                conversation.setConversationShortId(Math.abs((long) message.getConversationId().hashCode()));
                manager.updateConversation(conversation, 1);
                List<Member> members = new ArrayList<>();
                for (long uid : new long[]{manager.getSelfUserId(), message.getSender()}) {
                    Member member = new Member();
                    member.setConversationId(message.getConversationId());
                    member.setUid(uid);
                    members.add(member);
                }
                manager.saveMembers(message.getConversationId(), members);
            }
            message.setConversationShortId(manager.getConversation(message.getConversationId()).getConversationShortId());
            message.setConversationType(1);
            manager.addMessage(message);
            List<Message> one = Collections.singletonList(message);
            for (p session : sessionsOf(message.getConversationId())) {
                for (l listener : session.listeners) listener.a(one, 0);
            }
        }
    }

    /** Stores a changed message and tells the sessions of its conversation. */
    public static void b(Message message) {
        if (message == null) return;
        ConversationManager.getInstance().addMessage(message);
        for (p session : sessionsOf(message.getConversationId())) {
            for (l listener : session.listeners) listener.a(0, message);
        }
    }

    /** Stores a changed message, tells the sessions, then the callback. */
    public static void c(Message message, com.bytedance.im.core.a.a.b<Message> callback) {
        b(message);
        if (callback != null && message != null) callback.a(message);
    }

    /** Applies property operations to a copy of the message with a new version, which replaces it (as b: the sessions are told it was updated), then tells the sessions of its properties. */
    public static void a(ModifyMsgPropertyMsg modify) {
        if (modify == null || modify.getMessage() == null) return;
        Message message = modify.getMessage().clone();
        Map<String, List<LocalPropertyItem>> old = message.getPropertyItemListMap() == null
                ? new HashMap<String, List<LocalPropertyItem>>() : new HashMap<>(message.getPropertyItemListMap());
        Map<String, List<LocalPropertyItem>> now = new HashMap<>(old);
        for (ModifyMsgPropertyMsg.Item item : modify.getItems()) {
            List<LocalPropertyItem> list = now.get(item.key) == null ? new ArrayList<LocalPropertyItem>() : new ArrayList<>(now.get(item.key));
            if (item.operation == OPERATION_TYPE.ADD_PROPERTY_ITEM) {
                LocalPropertyItem p = new LocalPropertyItem();
                p.key = item.key;
                p.value = item.value;
                p.idempotent_id = item.idempotentId;
                p.uid = ConversationManager.getInstance().getSelfUserId();
                p.create_time = System.currentTimeMillis();
                list.add(0, p);
            } else {
                for (int i = list.size() - 1; i >= 0; i--) {
                    if (item.idempotentId == null || item.idempotentId.equals(list.get(i).idempotent_id)) list.remove(i);
                }
            }
            now.put(item.key, list);
        }
        message.setPropertyItemListMap(now);
        message.setVersion(message.getVersion() + 1);
        b(message);
        for (p session : sessionsOf(message.getConversationId())) {
            for (l listener : session.listeners) {
                listener.a(message, old, now);
                listener.a(0, modify);
            }
        }
    }

    private static List<p> sessionsOf(String conversationId) {
        List<p> out = new ArrayList<>();
        for (p session : SESSIONS) {
            if (!session.paused && session.conversationId != null && session.conversationId.equals(conversationId)) out.add(session);
        }
        return out;
    }
}
