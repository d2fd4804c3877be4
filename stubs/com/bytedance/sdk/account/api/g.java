// Stand-in for the account SDK one-key (carrier) login API (outside code): in this build the login fails with AccountStandIn.UNAVAILABLE.
package com.bytedance.sdk.account.api;

import com.bytedance.sdk.account.AccountStandIn;

import java.util.Map;

public class g {

    public void a(String accessToken, String netType, String configId, Map<String, String> extra, final com.bytedance.sdk.account.api.b.c callback) {
        AccountStandIn.post(() -> callback.a(AccountStandIn.fail(new com.bytedance.sdk.account.api.d.c()), AccountStandIn.ERROR_CODE));
    }
}
