// Stand-in for IM SDK SendOnlineRequest (outside code): the logged-in client goes online with the IM server. Once a second,
// while the client stays logged in, it asks the server for the user's new messages (NEW_MSG_NOTIFY) over the bridge's
// HTTP transport (onQueueTask); the messages that come are kept, told to the open chats and handed to the bridge
// (onMessagesReceived).
package com.bytedance.im.core.internal.command.handler;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.im.core.client.IMClient;
import com.bytedance.im.core.internal.queue.PathResolver;
import com.bytedance.im.core.internal.queue.packet.RequestPacket;
import com.bytedance.im.core.internal.queue.packet.ResponsePacket;
import com.bytedance.im.core.internal.queue.packet.SendCallback;
import com.bytedance.im.core.model.Message;
import com.bytedance.im.core.model.p;
import com.bytedance.im.core.proto.IMCMD;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class SendOnlineRequest {
    private static final AtomicInteger ONLINE = new AtomicInteger();
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "im-online");
        thread.setDaemon(true);
        return thread;
    });

    /** Goes online; an earlier login's asking ends. */
    public void flushOnlineQueue() {
        ask(ONLINE.incrementAndGet());
    }

    private static void ask(final int online) {
        if (online != ONLINE.get() || !IMClient.getInstance().isLoggedIn()) return;
        RequestPacket packet = new RequestPacket.Builder()
                .setService(PathResolver.getPath(IMCMD.NEW_MSG_NOTIFY.getValue()))
                .setMethod("application/json")
                .build();
        IMClient.getInstance().getBridge().onQueueTask(packet, new SendCallback() {
            @Override
            public void onSuccess(ResponsePacket response, String logId, String ip, int httpCode) {
                try {
                    JSONArray list = new JSONObject(new String(response.getPayload(), StandardCharsets.UTF_8))
                            .getJSONObject("data").getJSONArray("messages");
                    final List<Message> arrived = new ArrayList<>();
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject item = list.getJSONObject(i);
                        Message message = new Message();
                        message.setMsgId(item.getLong("server_message_id"));
                        message.setConversationId(item.getString("conversation_id"));
                        message.setSender(item.getLong("sender"));
                        message.setMsgType(item.getInt("msg_type"));
                        message.setContent(item.getString("content"));
                        message.setCreatedAt(item.getLong("created_at"));
                        arrived.add(message);
                    }
                    if (!arrived.isEmpty()) {
                        new Handler(Looper.getMainLooper()).post(() -> {
                            p.a(arrived);
                            IMClient.getInstance().getBridge().onMessagesReceived(arrived);
                        });
                    }
                } catch (Exception e) {
                    onFailure(e, "", "", httpCode);
                    return;
                }
                TIMER.schedule(() -> ask(online), 1, TimeUnit.SECONDS);
            }

            @Override
            public void onFailure(Exception error, String message, String body, int responseCode) {
                TIMER.schedule(() -> ask(online), 1, TimeUnit.SECONDS);
            }
        });
    }
}
