// Stand-in for the account SDK error/result base (outside code): success flag, request type, error code and message.
package com.bytedance.sdk.account.api.response;

public class ApiError {
    public boolean success;
    public int type;
    public int errorCode;
    public String message;

    public ApiError(boolean success, int type) {
        this.success = success;
        this.type = type;
    }
}
