package com.ss.android.homed.api.callback2;

import com.ss.android.homed.api.result.ApiResult;

/**
 * No-op base; subclass and override only the hooks you need.
 */
public class EmptyResultCallback<D> implements ResultCallback<D> {
    @Override // com.ss.android.homed.api.callback2.ResultCallback
    public void onStart(ApiResult<D> apiResult) {
    }

    @Override // com.ss.android.homed.api.callback2.ResultCallback
    public void onSuccess(ApiResult<D> apiResult) {
    }

    @Override // com.ss.android.homed.api.callback2.ResultCallback
    public void onError(ApiResult<D> apiResult) {
    }

    /**
     * A request that failed for want of a network; nothing by default.
     */
    public void onNetError(ApiResult<D> apiResult) {
    }
}
