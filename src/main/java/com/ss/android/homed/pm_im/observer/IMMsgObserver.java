package com.ss.android.homed.pm_im.observer;

import com.bytedance.im.core.model.Conversation;
import com.bytedance.im.core.model.ConversationManager;
import com.bytedance.im.core.model.Message;
import com.ss.android.homed.pi_basemodel.im.ImMessage;

/**
 * Watches the IM conversations for the newest message from someone else, which the app shows as
 * the "latest IM message" hint. setMessageStatus marks a message handled: a handled latest
 * message is dropped from the hint.
 */
public class IMMsgObserver implements ConversationManager.Listener {
    private ImMessage latestMessage;
    private long latestMsgId = -1;
    private long latestTime;

    @Override
    public synchronized void onConversationChanged(Conversation conversation, int reason) {
        Message message = conversation == null ? null : conversation.getLastMessage();
        if (message == null || message.isSelf() || message.getReadStatus() == 3) {
            return;
        }
        if (message.getCreatedAt() < latestTime) {
            return;
        }
        ImMessage latest = new ImMessage();
        latest.setType(message.getMsgType());
        latest.content = message.getContent();
        latestMessage = latest;
        latestMsgId = message.getMsgId();
        latestTime = message.getCreatedAt();
    }

    @Override
    public void onConversationRemoved(Conversation conversation) {
    }

    public synchronized ImMessage getLatestMessage() {
        return latestMessage;
    }

    public synchronized void clear() {
        latestMessage = null;
        latestMsgId = -1;
    }

    /** Any status other than 0 means the message was handled; the hint drops it. */
    public synchronized void updateStatus(long imMsgId, int status) {
        if (status != 0 && imMsgId == latestMsgId) {
            clear();
        }
    }
}
