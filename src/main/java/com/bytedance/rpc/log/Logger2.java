/*
 * Pluggable sink for RpcLog; when present, its isLoggable replaces RpcLog's own level comparison.
 */
package com.bytedance.rpc.log;

public interface Logger2 {
    boolean isLoggable(LogLevel level);

    void debug(String tag, CharSequence msg);

    void warn(String tag, CharSequence msg);

    void error(String tag, CharSequence msg);
}
