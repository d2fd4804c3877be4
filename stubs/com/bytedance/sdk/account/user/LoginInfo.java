// Stand-in for the account SDK's signed-in user info (outside code): the fields the saved-account builder reads.
package com.bytedance.sdk.account.user;

import java.util.Map;

import org.json.JSONObject;

public class LoginInfo {
    public String phoneNumber;
    private String mobile;
    private String email;
    private int countryCode;
    private JSONObject rawJson;
    private Map<String, Object> bindMap;

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public int getCountryCode() {
        return countryCode;
    }

    public JSONObject getRawJson() {
        return rawJson;
    }

    public Map<String, Object> getBindMap() {
        return bindMap;
    }
}
