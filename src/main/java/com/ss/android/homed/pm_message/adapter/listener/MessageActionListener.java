package com.ss.android.homed.pm_message.adapter.listener;

import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pm_message.ui.model.MessageUIItem;

/**
 * Callbacks raised from message list items; the item passed is the UI model the action concerns.
 */
public interface MessageActionListener {

    void onMessageDelete(MessageUIItem item);

    void onItemAction(String action, MessageUIItem item);

    void onMessageRead(MessageUIItem item);

    void onMessageAction(MessageUIItem item, ActionPayload payload);

    void onMessageClick(MessageUIItem item);

    void onResult(boolean isSuccess, String msg);

    void onLogEvent(String logEventName, ILogParams logParams);

    /**
     * Marker type with no members, so each action can carry its own payload shape.
     */
    interface ActionPayload {

    }
}
