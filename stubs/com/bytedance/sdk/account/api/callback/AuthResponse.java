// Stand-in for the account SDK's third-party authorisation result (outside code).
package com.bytedance.sdk.account.api.callback;

public class AuthResponse {
    public boolean cancelled;
    public String accessToken;
    public String openId;
    public String authCode;
    public boolean success;

    public boolean isSuccess() {
        return success;
    }
}
