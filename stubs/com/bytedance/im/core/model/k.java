// Stand-in for the IM SDK error (outside code, obfuscated name): a() the error type, c() the status code, d() the message, b() the log id.
package com.bytedance.im.core.model;

public class k {
    private final int type;
    private final int code;
    private final String message;
    private final String logId;

    public k(int type, int code, String message, String logId) {
        this.type = type;
        this.code = code;
        this.message = message;
        this.logId = logId;
    }

    public int a() { return type; }
    public String b() { return logId; }
    public int c() { return code; }
    public String d() { return message; }

    @Override
    public String toString() { return "k{type=" + type + ", code=" + code + ", message=" + message + "}"; }
}
