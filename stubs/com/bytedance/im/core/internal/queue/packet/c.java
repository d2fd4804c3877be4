// Stand-in for IM SDK c (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.internal.queue.packet;

public class c {
}
