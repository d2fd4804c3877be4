// Stand-in for the account SDK v2 mobile request callback (outside code): the raw response, success, error with a code, or a captcha is needed.
package com.bytedance.sdk.account.mobile.callback.base;

import com.bytedance.sdk.account.api.response.ApiError;
import com.bytedance.sdk.account.api.response.ApiResult;
import com.bytedance.sdk.account.mobile.data.AccountResponseData;

public abstract class AccountRequestCallback {
    public void onResponse(ApiError response) {
    }

    public abstract void onSuccess(ApiResult<AccountResponseData> result);

    public abstract void onError(ApiResult<AccountResponseData> result, int errorCode);

    public void onNeedCaptcha(ApiResult<AccountResponseData> result, String captcha) {
    }
}
