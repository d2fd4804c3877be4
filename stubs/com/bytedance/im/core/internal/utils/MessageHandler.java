// Stand-in for IM SDK MessageHandler (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.internal.utils;

public interface MessageHandler {
}
