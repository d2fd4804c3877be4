// Stand-in for the ByteWebView SDK's log delegate contract (outside code): where the SDK's log lines go when set.
package com.bytedance.bytewebview.log;

public interface LogDelegate {
    void debug(String tag, String msg);

    void info(String tag, String msg);

    void warn(String tag, String msg);

    void error(String tag, String msg);

    void errorWithThrowable(String tag, String msg, Throwable throwable);
}
