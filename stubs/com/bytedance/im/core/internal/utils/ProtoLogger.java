// Stand-in for the IM SDK's proto logger (outside code): writes the line to the IM log.
package com.bytedance.im.core.internal.utils;

public class ProtoLogger {
    public static void log(int cmd, String msg, Object proto) {
        Logger3.log(msg);
    }
}
