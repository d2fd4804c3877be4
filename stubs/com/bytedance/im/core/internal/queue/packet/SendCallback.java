// Stand-in for the IM SDK send callback (outside code): told how a request packet handed to the bridge ended.
package com.bytedance.im.core.internal.queue.packet;

public interface SendCallback {
    void onSuccess(ResponsePacket response, String logId, String ip, int httpCode);

    void onFailure(Exception error, String message, String body, int responseCode);
}
