// Stand-in for the account SDK's one-key login error response (outside code): the fields the providers fill.
package com.bytedance.sdk.account.platform.api;

import org.json.JSONObject;

public class AuthResponse {
    public String carrier;
    public int networkType;
    public int requestType;
    public String errorCode;
    public String errorMessage;
    public JSONObject rawData;
}
