// Stand-in for IM SDK MessageService (outside code): sends and stores messages through the in-memory
// message sessions (p), the same store the conversation screens read.
package com.bytedance.im.core.model;

import com.bytedance.im.core.client.callback.ResultCallback;

public class MessageService {

    /** Sends a message; the callback hears the sent message or the failure. */
    public static void sendMessage(Message message, final ResultCallback<Message> callback) {
        p.a(message, new com.bytedance.im.core.a.a.b<Message>() {
            @Override
            public void a(Message result) {
                if (callback != null) callback.onSuccess(result);
            }

            @Override
            public void a(k error) {
                if (callback != null) callback.onFailure(ErrorResults.of(error == null ? -1 : error.c(), error == null ? null : error.d()));
            }
        });
    }

    /** Stores a changed message and tells the open sessions of its conversation. */
    public static void updateMessage(Message message) {
        p.b(message);
    }
}
