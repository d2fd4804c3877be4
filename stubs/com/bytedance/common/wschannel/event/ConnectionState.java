// Stand-in for the WsChannel SDK's connection states (outside code).
package com.bytedance.common.wschannel.event;

public enum ConnectionState {
    CONNECTING, CONNECTED, CONNECT_FAILED, CONNECT_CLOSED
}
