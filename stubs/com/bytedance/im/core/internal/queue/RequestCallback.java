// Stand-in for IM SDK RequestCallback (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.internal.queue;

public class RequestCallback {
}
