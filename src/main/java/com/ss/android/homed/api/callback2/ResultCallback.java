/*
 * Start, success and error hooks, each given the ApiResult holding the data or ApiError.
 */
package com.ss.android.homed.api.callback2;

import com.ss.android.homed.api.result.ApiResult;

public interface ResultCallback<D> {
    void onError(ApiResult<D> apiResult);

    void onStart(ApiResult<D> apiResult);

    void onSuccess(ApiResult<D> apiResult);
}
