// Stand-in for the account SDK's v3 API response (outside code): the error and conflict fields the SDK copy reads.
package com.bytedance.sdk.account.api.response;

import org.json.JSONObject;

public class ApiResponse extends com.bytedance.sdk.account.api.base.ApiError {
    public int errorCode;
    public String errorMsg;
    public String extra;
    public int detailErrorCode;
    public String detailErrorMsg;
    public JSONObject rawResult;
    public String conflictToken;
    public String conflictMessage;
    public String conflictTicket;
    public String conflictProfile;
    public String conflictUser;
}
