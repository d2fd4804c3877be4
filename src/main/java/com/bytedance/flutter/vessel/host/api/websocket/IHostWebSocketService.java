package com.bytedance.flutter.vessel.host.api.websocket;

import com.google.gson.JsonObject;

/** What the host app provides to the Flutter vessel for web sockets (implemented by WebSocketBridge). */
public interface IHostWebSocketService {
    int connect(JsonObject config);

    boolean isConnected(int socketId);

    void disconnect(int socketId);

    boolean sendPayload(int socketId, JsonObject payload);
}
