// Stand-in for the account SDK v2 call result (outside code): an ApiError with the error message and the data.
package com.bytedance.sdk.account.api.response;

public class ApiResult<T> extends ApiError {
    public String errorMsg;
    public T data;

    public ApiResult(boolean success, int type) {
        super(success, type);
    }
}
