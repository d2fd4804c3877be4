/*
 * Returning true from handle makes RpcLog skip printing that message.
 */
package com.bytedance.rpc.log;

public interface LogFilter {
    boolean handle(final String tag, final CharSequence msg, final LogLevel level);
}
