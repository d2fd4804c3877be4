// Stand-in for the account SDK's saved-account update callback (outside code).
package com.bytedance.sdk.account.save.callback;

public interface UpdateCallback {
    void onSuccess();

    void onError(int code, String message);
}
