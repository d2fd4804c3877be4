// Stand-in for the IM SDK host bridge (outside code, obfuscated name): what the app supplies to the SDK (user, device, network, transport, hooks).
package com.bytedance.im.core.a;

import com.bytedance.im.core.internal.queue.packet.RequestPacket;
import com.bytedance.im.core.model.Conversation;
import com.bytedance.im.core.model.Message;

import java.util.List;
import java.util.Map;

public interface a_2 {
    long a();

    String b();

    String c();

    boolean d();

    boolean e();

    b f();

    Map<String, String> g();

    c h();

    void i();

    String j();

    int k();

    void a(int i, long j, long k);

    void a(int i, int j);

    void b(int i, int j);

    void c(int i, int j);

    void a(int cmd, long seq, String method, byte[] data);

    void a(int code);

    void a(List<Message> messages);

    void a(RequestPacket packet, com.bytedance.im.core.internal.queue.a.a callback);

    boolean a(Conversation conversation);
}
