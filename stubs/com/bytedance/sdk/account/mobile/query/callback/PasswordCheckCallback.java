// Stand-in for the account SDK password-check callback (outside code): the raw response, success or error with a code.
package com.bytedance.sdk.account.mobile.query.callback;

import com.bytedance.sdk.account.api.response.ApiError;
import com.bytedance.sdk.account.api.response.ApiResult;
import com.bytedance.sdk.account.mobile.model.PasswordCheckData;

public abstract class PasswordCheckCallback {
    public void onResponse(ApiError response) {
    }

    public abstract void onSuccess(ApiResult<PasswordCheckData> result);

    public abstract void onError(ApiResult<PasswordCheckData> result, int errorCode);
}
