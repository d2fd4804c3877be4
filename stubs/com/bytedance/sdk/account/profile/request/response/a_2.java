// Stand-in for the account SDK profile update callback (outside code): a(response, code) on failure, e(response) on success.
package com.bytedance.sdk.account.profile.request.response;

public abstract class a_2 {
    public abstract void a(com.bytedance.sdk.account.c.a.a.c response, int errorCode);

    public void e(com.bytedance.sdk.account.api.a.b response) {
    }
}
