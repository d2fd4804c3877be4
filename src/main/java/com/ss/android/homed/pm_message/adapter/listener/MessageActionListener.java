package com.ss.android.homed.pm_message.adapter.listener;

import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pm_message.adapter.model.MessageItem;

/**
 * Callbacks raised from message list items; the item passed is the UI model the action concerns.
 */
public interface MessageActionListener {

    void onMessageDelete(MessageItem item);

    void onItemAction(String action, MessageItem item);

    void onMessageRead(MessageItem item);

    void onMessageAction(MessageItem item, ActionPayload payload);

    void onMessageClick(MessageItem item);

    void onResult(boolean isSuccess, String msg);

    void onLogEvent(String logEventName, ILogParams logParams);

    /**
     * Marker type with no members, so each action can carry its own payload shape.
     */
    interface ActionPayload {

    }
}
