// Stand-in for IM SDK SendCallback (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.internal.queue.packet;

public class SendCallback {
}
