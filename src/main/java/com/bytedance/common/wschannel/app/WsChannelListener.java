/*
 * Callback contract for a channel: it receives decoded messages, and events paired with a JSON
 * object of extra data.
 */
package com.bytedance.common.wschannel.app;

import com.bytedance.common.wschannel.model.WsChannelMsg;

import org.json.JSONObject;

public interface WsChannelListener {
    void onMessage(WsChannelMsg msg);

    void onEvent(com.bytedance.common.wschannel.event.a channelEvent, JSONObject extra);
}
