// Stand-in for the account SDK avatar upload callback (outside code): a(response, code) on failure, e(response) on success.
package com.bytedance.sdk.account.c.a.b;

public abstract class a {
    public abstract void a(c response, int errorCode);

    public void e(com.bytedance.sdk.account.api.a.b response) {
    }
}
