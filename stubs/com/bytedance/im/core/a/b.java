// Stand-in for the IM SDK message filter hook (outside code, obfuscated name): which messages count and how bodies are adjusted.
package com.bytedance.im.core.a;

import com.bytedance.im.core.model.Message;
import com.bytedance.im.core.proto.MessageBody;

public interface b {
    boolean a(Message message);

    void a(MessageBody messageBody);

    int b(Message message);

    MessageBody a(MessageBody messageBody, int i);
}
