// Stand-in for the IM SDK's send queue contract (outside code): what the client hands a queue.
package com.bytedance.im.core.internal.queue;

import com.bytedance.im.core.internal.utils.MessageHandler;
import com.bytedance.im.core.proto.Response;

public interface SendQueue {
    void setHandler(MessageHandler handler);

    void enqueue(RequestTask requestTask);

    void onResponse(Response response);

    void destroy();
}
