// Stand-in for the account SDK platform-auth error (outside code): b error code, c error message, d detail.
package com.bytedance.sdk.account.platform.a;

public class b {
    public String b;
    public String c;
    public String d;

    public b() {
    }

    public b(String code, String message) {
        this.b = code;
        this.c = message;
    }
}
