// Stand-in for the RPC SDK's log level (outside code): levels from the most verbose up.
package com.bytedance.rpc.log;

public enum LogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
    NONE;

    /** False only for NONE, the level that turns logging off. */
    public boolean log() {
        return this != NONE;
    }
}
