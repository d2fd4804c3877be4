// Stand-in for the account SDK's v3 API callback (outside code).
package com.bytedance.sdk.account.api.callback;

import com.bytedance.sdk.account.api.base.ApiError;
import com.bytedance.sdk.account.api.response.ApiResponse;

public abstract class ApiCallback {
    public abstract void onResponse(ApiError error);

    public abstract void onError(ApiResponse response, int errorCode);
}
