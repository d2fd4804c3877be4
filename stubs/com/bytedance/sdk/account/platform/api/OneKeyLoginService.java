// Stand-in for the account SDK's one-key login service contract (outside code).
package com.bytedance.sdk.account.platform.api;

public interface OneKeyLoginService {
    void requestPhoneNumber(AuthListener listener);

    void requestLoginToken(AuthListener listener);

    void cancel();
}
