// Stand-in for the account SDK call result (outside code): success flag, error code/message and the data.
package com.bytedance.sdk.account.api.call;

public class ApiResult<T> {
    public boolean success;
    public int errorCode;
    public String errorMsg;
    public T data;
}
