// Stand-in for the account SDK third-party platform API (outside code): unbind and bind by platform token; in this build each request fails with AccountStandIn.UNAVAILABLE.
package com.bytedance.sdk.account.api;

import com.bytedance.sdk.account.AccountStandIn;

import java.util.Map;

public class i {

    /** Unbinds the platform from the current account. */
    public void a(String platform, final com.bytedance.sdk.account.api.a.a<com.bytedance.sdk.account.api.a.b> callback) {
        AccountStandIn.post(() -> callback.a(AccountStandIn.fail(new com.bytedance.sdk.account.api.a.b())));
    }

    /** Binds the platform account given by its access token. */
    public void a(String platformAppId, String platform, String accessToken, long expiresIn, String code,
                  Map<String, String> extra, final com.bytedance.sdk.account.api.a.a<com.bytedance.sdk.account.api.a.f> callback) {
        AccountStandIn.post(() -> callback.a(AccountStandIn.fail(new com.bytedance.sdk.account.api.a.f())));
    }
}
