// Stand-in for the account SDK verify-code response (outside code): b() is the ticket the server hands back.
package com.bytedance.sdk.account.api.a;

public class g extends b {
    public String k;

    public String b() {
        return k;
    }
}
