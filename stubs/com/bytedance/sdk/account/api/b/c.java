// Stand-in for the account SDK one-key login callback (outside code): a(response) on success, a(response, code) on failure, e(response) the raw success hook.
package com.bytedance.sdk.account.api.b;

public abstract class c {
    public abstract void a(com.bytedance.sdk.account.api.d.c response);

    public abstract void a(com.bytedance.sdk.account.api.d.c response, int errorCode);

    public void e(com.bytedance.sdk.account.api.a.b response) {
    }
}
