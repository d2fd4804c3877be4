// Stand-in for the account SDK profile client (outside code): update profile and upload avatar; in this build each request fails with AccountStandIn.UNAVAILABLE.
package com.bytedance.sdk.account.c;

import com.bytedance.sdk.account.AccountStandIn;

import org.json.JSONObject;

public class b {

    public void a(String extra, JSONObject params, final com.bytedance.sdk.account.profile.request.response.a_2 callback) {
        AccountStandIn.post(() -> callback.a(AccountStandIn.fail(new com.bytedance.sdk.account.c.a.a.c()), AccountStandIn.ERROR_CODE));
    }

    public void a(String path, final com.bytedance.sdk.account.c.a.b.a callback) {
        AccountStandIn.post(() -> callback.a(AccountStandIn.fail(new com.bytedance.sdk.account.c.a.b.c()), AccountStandIn.ERROR_CODE));
    }
}
