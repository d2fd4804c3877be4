// Stand-in for the WsChannel SDK's message codec contract (outside code): a channel message to bytes and back.
package com.bytedance.common.wschannel.codec;

import com.bytedance.common.wschannel.model.WsChannelMsg;

import java.io.IOException;

public interface MsgCodec {
    WsChannelMsg decode(byte[] bytes) throws IOException;

    byte[] encode(WsChannelMsg msg);
}
