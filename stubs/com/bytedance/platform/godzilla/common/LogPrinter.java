// Stand-in for the Godzilla log printer contract (outside code): where Logger's lines go.
package com.bytedance.platform.godzilla.common;

public interface LogPrinter {
    void print(String tag, String msg, Logger.Level level);
}
