/*
 * Callback contract for login results: onSuccess receives the server response and onFailure
 * receives a platform error.
 */
package com.bytedance.sdk.account.platform;

import com.bytedance.sdk.account.api.response.ApiResponse;
import com.bytedance.sdk.account.platform.auth.PlatformError;
import com.bytedance.sdk.account.platform.auth.ResponseListener;

public interface PlatformResponseListener extends ResponseListener {

    public void onSuccess(ApiResponse response);

    public void onFailure(PlatformError error);
}
