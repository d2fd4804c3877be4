// Stand-in for the account SDK's API response (outside code): the error code and message of a failed request.
package com.bytedance.sdk.account.network;

public class ApiResponse {
    public int error;
    public String errorMsg;
}
