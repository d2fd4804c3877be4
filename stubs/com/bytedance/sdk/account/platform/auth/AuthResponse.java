// Stand-in for the account SDK's platform sign-in response (outside code): the fields the SDK copy fills.
package com.bytedance.sdk.account.platform.auth;

import org.json.JSONObject;

public class AuthResponse extends PlatformError {
    public int status;
    public int errorCode;
    public String errorMsg;
    public int detailErrorCode;
    public String detailErrorMsg;
    public String platformErrorCode;
    public String platformErrorMsg;
    public String serviceMsg;
    public String extra;
    public JSONObject data;
    public String conflictToken;
    public String conflictMessage;
    public String conflictTicket;
    public String conflictProfile;
    public String conflictUser;
}
