// Stand-in for the account SDK mobile request callback (outside code): success, error with a type, or a captcha is needed.
package com.bytedance.sdk.account.mobile.callback.request;

import com.bytedance.sdk.account.api.call.ApiResult;
import com.bytedance.sdk.account.mobile.query.AccountResponseData;

public abstract class AccountRequestCallback {
    public abstract void onSuccess(ApiResult<AccountResponseData> result);

    public abstract void onError(ApiResult<AccountResponseData> result, int errorType);

    public void onNeedCaptcha(ApiResult<AccountResponseData> result, String captcha) {
    }
}
