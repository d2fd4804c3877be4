// Stand-in for the IM SDK transport callback (outside code, obfuscated name): the answer of an HTTP-sent request, as a response packet or an error.
package com.bytedance.im.core.internal.queue.a;

import com.bytedance.im.core.internal.queue.packet.c;

public interface a {
    void a(c response, String logId, String ip, int httpCode);

    void a(Exception error, String logId, String ip, int httpCode);
}
