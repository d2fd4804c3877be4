package com.ss.android.homed.pm_im;

import com.bytedance.im.core.model.Conversation;
import com.bytedance.im.core.model.ConversationManager;
import com.ss.android.homed.pi_basemodel.callback2.IndexCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the unread-count listeners and tells them the total unread count of all conversations,
 * on registration and whenever a conversation changes or goes away.
 */
public class UnreadCountManager implements ConversationManager.Listener {
    private final List<IndexCallback> listeners = new CopyOnWriteArrayList<>();
    private boolean observing;

    public void addListener(IndexCallback callback) {
        if (callback == null || listeners.contains(callback)) {
            return;
        }
        listeners.add(callback);
        if (!observing) {
            observing = true;
            ConversationManager.getInstance().addListener(this);
        }
        callback.onIndex(getTotalUnreadCount());
    }

    public void removeListener(IndexCallback callback) {
        listeners.remove(callback);
        if (listeners.isEmpty() && observing) {
            observing = false;
            ConversationManager.getInstance().removeListener(this);
        }
    }

    public int getTotalUnreadCount() {
        long total = 0;
        for (Conversation conversation : ConversationManager.getInstance().getAllConversations()) {
            total += Math.max(0, conversation.getUnreadCount());
        }
        return (int) Math.min(Integer.MAX_VALUE, total);
    }

    private void dispatch() {
        int count = getTotalUnreadCount();
        for (IndexCallback callback : listeners) {
            callback.onIndex(count);
        }
    }

    @Override
    public void onConversationChanged(Conversation conversation, int reason) {
        dispatch();
    }

    @Override
    public void onConversationRemoved(Conversation conversation) {
        dispatch();
    }
}
