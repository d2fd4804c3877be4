/*
 * Contract the host app implements to give the SDK its identity values (device id, token, app key,
 * channel) and to receive connection, progress, payload and message callbacks. IMClient holds one;
 * until one is set, its no-op implementation answers instead.
 */
package com.bytedance.im.core.client;

import com.bytedance.im.core.internal.queue.packet.RequestPacket;
import com.bytedance.im.core.internal.queue.packet.SendCallback;
import com.bytedance.im.core.model.Conversation;
import com.bytedance.im.core.model.Message;

import java.util.List;
import java.util.Map;

/**
 * IM 业务桥接接口
 */
public interface IMBridge {
    String getDeviceId2();

    String getToken();

    String getAppKey();

    /**
     * GetMediaUrlHandler sends this value as source_appid in each media URL request.
     */
    int getChannel();

    MessageStore getMessageStore();

    void onConnectionState(int status);

    void onStatusChanged(int stream, int status);

    void onProgress(int stream, long progress, long total);

    void onPayloadReceived(int stream, long length, String sendData, byte[] rawData);

    void onQueueTask(RequestPacket packet, SendCallback sendCallback);

    void onMessagesReceived(List<Message> messages);

    boolean isConversationVisible(Conversation conversation);

    Map<String, String> getExtras();

    SessionInfo getSession();

    void onLogout();

    void onNetworkState(int networkType, int networkSpeedClass);

    void onDeviceState(int screenState, int powerState);

    boolean isMessageCacheEnabled();

    boolean isDebugMode();

    long getServerTime();
}
