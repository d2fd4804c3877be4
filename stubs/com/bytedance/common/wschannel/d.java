// Stand-in for the WsChannel SDK's entry (outside code, shrunk names): opens a channel as an OkHttp web socket to its
// first url (with the app's identity as query parameters), sends frames' payloads on it, and closes it.
package com.bytedance.common.wschannel;

import com.bytedance.common.wschannel.model.WsChannelMsg;
import com.ss.android.homed.localserver.ApiHost;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

public class d {
    private static final Map<Integer, WebSocket> SOCKETS = new ConcurrentHashMap<>();
    private static final Map<Integer, Boolean> OPEN = new ConcurrentHashMap<>();

    /** Makes sure the SDK is ready; the stand-in needs nothing. */
    public static void b() {
    }

    /** Opens the channel the settings describe. */
    public static void a(final a config) {
        if (config.urls.isEmpty()) {
            throw new IllegalArgumentException("channel " + config.channelId + " has no url");
        }
        HttpUrl.Builder url = HttpUrl.get(config.urls.get(0).replaceFirst("^ws", "http")).newBuilder()
                .addQueryParameter("aid", String.valueOf(config.appId))
                .addQueryParameter("version_code", String.valueOf(config.versionCode))
                .addQueryParameter("access_key", config.appKey);
        if (config.deviceId != null) url.addQueryParameter("device_id", config.deviceId);
        if (config.installId != null) url.addQueryParameter("iid", config.installId);
        for (Map.Entry<String, String> e : config.extras.entrySet()) url.addQueryParameter(e.getKey(), e.getValue());
        WebSocket socket = ApiHost.client().newWebSocket(new Request.Builder().url(url.build()).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                OPEN.put(config.channelId, true);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                OPEN.remove(config.channelId);
                SOCKETS.remove(config.channelId);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                OPEN.remove(config.channelId);
                SOCKETS.remove(config.channelId);
            }
        });
        SOCKETS.put(config.channelId, socket);
    }

    /** Whether the channel is open. */
    public static boolean b(int channelId) {
        return Boolean.TRUE.equals(OPEN.get(channelId));
    }

    /** Closes the channel. */
    public static void a(int channelId) {
        WebSocket socket = SOCKETS.remove(channelId);
        OPEN.remove(channelId);
        if (socket != null) socket.close(1000, "closed by app");
    }

    /** Sends the frame's payload on its channel. */
    public static void a(WsChannelMsg msg) {
        WebSocket socket = SOCKETS.get(msg.getChannelId());
        if (socket == null || !socket.send(ByteString.of(msg.getPayload() == null ? new byte[0] : msg.getPayload()))) {
            throw new IllegalStateException("channel " + msg.getChannelId() + " is not open");
        }
    }
}
