// Stand-in for the cloud-message consumer result (outside code): success flag, message and extra data.
package com.monitor.cloudmessage.entity;

import java.util.HashMap;

public class ConsumerResult {
    public final boolean success;
    public final String message;
    public final HashMap<String, String> extra;

    private ConsumerResult(boolean success, String message, HashMap<String, String> extra) {
        this.success = success;
        this.message = message;
        this.extra = extra;
    }

    public static ConsumerResult build(boolean success, String message, HashMap<String, String> extra) {
        return new ConsumerResult(success, message, extra);
    }
}
