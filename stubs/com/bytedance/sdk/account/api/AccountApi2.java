// Stand-in for the account SDK v3 API part (outside code): the carrier sign-in the SDK copy's AuthPlatform calls.
package com.bytedance.sdk.account.api;

import com.bytedance.sdk.account.api.callback.ApiCallback;

import java.util.Map;

public interface AccountApi2 {
    void carrierLogin(String token, String netType, String carrierAppId, Map<String, String> extra, ApiCallback callback);
}
