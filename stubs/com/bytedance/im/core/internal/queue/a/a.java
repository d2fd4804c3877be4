// Stand-in for IM SDK a (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.internal.queue.a;

public class a {
}
