// Stand-in for the account SDK's event monitor (outside code): logs the event and hands the result to its callback.
package com.bytedance.sdk.account.monitor;

import android.util.Log;

import com.bytedance.sdk.account.AccountCallback;
import com.bytedance.sdk.account.api.response.ApiError;

public class AccountMonitor {
    @SuppressWarnings("unchecked")
    public static void onEvent(String event, String platform, String extra, ApiError result, AccountCallback callback) {
        Log.d("AccountMonitor", event + " success=" + result.success);
        if (callback == null) {
            return;
        }
        if (result.success) {
            callback.onSuccess(result);
        } else {
            callback.onError(result, result.errorCode);
        }
    }
}
