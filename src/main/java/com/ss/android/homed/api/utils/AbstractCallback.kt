package com.ss.android.homed.api.utils

import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.api.result.ApiResult

abstract class AbstractCallback<T>(private val callback: StepController) : ResultCallback<T> {
    // The request's start needs nothing from the step controller; only the outcome is counted.
    override fun onStart(result: ApiResult<T>?) {
    }
    override fun onSuccess(result: ApiResult<T>?) {
        // Writing 1 makes StepController call onSuccess once and finish.
        callback.mErrorCode = 1
    }
    override fun onError(result: ApiResult<T>?) {
        // Writing 2 makes StepController call onFailure once and finish.
        callback.mErrorCode = 2
    }
}
