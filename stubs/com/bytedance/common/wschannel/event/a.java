// Stand-in for the WsChannel SDK's connection event (outside code, shrunk names): c is the new state, d the channel id.
package com.bytedance.common.wschannel.event;

public class a {
    public final ConnectionState c;
    public final int d;

    public a(ConnectionState state, int channelId) {
        this.c = state;
        this.d = channelId;
    }
}
