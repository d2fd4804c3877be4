/*
 * Callback for a request's outcome: a JSON response on success, otherwise an error code.
 */
package com.bytedance.sdk.account.utils;

import org.json.JSONObject;

public interface ResponseCallback {
    void onSuccess(String url, JSONObject response);

    void onError(long apiErrorCode, String errMsg);
}
