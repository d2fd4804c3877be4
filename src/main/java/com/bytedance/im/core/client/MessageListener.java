/*
 * Single-method callback that receives one Message at a time.
 */
package com.bytedance.im.core.client;

import com.bytedance.im.core.model.Message;

public interface MessageListener {
    void onMessage(Message message);
}
