// Stand-in for the IM SDK send info (outside code, obfuscated name): the check code and message the server returned for a sent message.
package com.bytedance.im.core.model;

public class v {
    private final int checkCode;
    private final String checkMessage;

    public v(int checkCode, String checkMessage) {
        this.checkCode = checkCode;
        this.checkMessage = checkMessage;
    }

    public int a() { return checkCode; }
    public String b() { return checkMessage; }
}
