// Stand-in for the WsChannel SDK's channel listener (outside code, shrunk name): told of connection events and of
// messages that arrive on a channel.
package com.bytedance.common.wschannel.app;

import com.bytedance.common.wschannel.model.WsChannelMsg;

import org.json.JSONObject;

public interface a {
    void a(com.bytedance.common.wschannel.event.a event, JSONObject extra);

    void a(WsChannelMsg msg);
}
