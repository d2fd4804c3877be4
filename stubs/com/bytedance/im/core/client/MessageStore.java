// Stand-in for IM SDK MessageStore (outside code): the host's hook on the messages the SDK keeps (which messages count and how bodies are adjusted).
package com.bytedance.im.core.client;

import com.bytedance.im.core.model.Message;
import com.bytedance.im.core.proto.MessageBody;

public interface MessageStore {
    boolean a(Message message);

    void a(MessageBody messageBody);

    int b(Message message);

    MessageBody a(MessageBody messageBody, int i);
}
