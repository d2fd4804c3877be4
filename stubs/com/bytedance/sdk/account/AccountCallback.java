// Stand-in for the account SDK profile callback (outside code): onSuccess with the result, or onError with it and an error code.
package com.bytedance.sdk.account;

import com.bytedance.sdk.account.api.response.ApiError;

public abstract class AccountCallback<T extends ApiError> {
    public abstract void onSuccess(T result);

    public abstract void onError(T result, int errorCode);
}
