/*
 * Single callback through which entrance view holders report an action on an InteractionMessage.
 */
package com.ss.android.homed.pm_im.message.adapter;

import com.ss.android.homed.pi_basemodel.InteractionMessage;

public interface MessageEntranceListener {

    void onMessageAction(InteractionMessage message);
}
