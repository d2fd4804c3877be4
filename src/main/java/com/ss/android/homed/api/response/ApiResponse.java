package com.ss.android.homed.api.response;

import com.ss.android.homed.api.result.ApiError;
import com.ss.android.homed.api.result.ApiResult;

/**
 * What one finished request hands its ApiCallback: the parsed data, or the error code and message.
 */
public class ApiResponse<T> {
    private final T data;
    private final int code;
    private final String message;

    public ApiResponse(ApiResult<T> result) {
        this.data = result.getData();
        ApiError error = result.getError();
        this.code = error.getCode();
        this.message = error.getMessage();
    }

    public T getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
