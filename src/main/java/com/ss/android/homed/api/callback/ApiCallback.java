package com.ss.android.homed.api.callback;

import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.response.ApiResponse;
import com.ss.android.homed.api.result.ApiResult;

/**
 * The outcome of one request as the callers see it: success with data, an error the server
 * answered, or no network (error 993). Subclasses override the outcomes they handle.
 */
public abstract class ApiCallback<T> implements ResultCallback<T> {

    public void onSuccess(ApiResponse<T> response) {
    }

    public void onError(ApiResponse<T> response) {
    }

    public void onNetError(ApiResponse<T> response) {
    }

    // The request layer delivers code 0 to onStart, no network (993) to onError and any other
    // code to onSuccess (ApiManager.ResultDelivery); these turn that into the three outcomes.
    @Override
    public void onStart(ApiResult<T> apiResult) {
        onSuccess(new ApiResponse<>(apiResult));
    }

    @Override
    public void onError(ApiResult<T> apiResult) {
        onNetError(new ApiResponse<>(apiResult));
    }

    @Override
    public void onSuccess(ApiResult<T> apiResult) {
        onError(new ApiResponse<>(apiResult));
    }
}
