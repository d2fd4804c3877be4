/*
 * Reports success, or an error code and message, for a save or update.
 */
package com.bytedance.sdk.account.save.callback;

public interface SaveCallback {
    void onSuccess();

    void onError(int code, String message);
}
