/*
 * Converts the raw string body of a user info request into an ApiResult holding a UserAccount.
 * transform casts its input to String and calls parseResponse, which separates error replies from
 * normal ones. For a normal reply it passes the data object to parseUser, which wraps the
 * AccountData that UserBriefParser.parseUserBrief produces.
 */
package com.ss.android.homed.pm_usercenter.parser;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.request.Transformer;
import com.ss.android.homed.api.result.ApiError;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pm_usercenter.bean.AccountData;
import com.ss.android.homed.pm_usercenter.bean.UserAccount;

import org.json.JSONObject;

public class UserInfoResponseParser implements Transformer {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public Object transform(Object response) throws Exception {
        return parseResponse((String) response);
    }

    @Override
    public Object getDefault() {
        return getMockResponse();
    }

    @Override
    public boolean isOptional() {
        return false;
    }

    public String getMockResponse() {
        return null;
    }

    /**
     * A new UserBriefParser is made on each call. Null comes back whenever parseUserBrief yields
     * no AccountData.
     */
    public UserAccount parseUser(JSONObject data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 57381);
        if (result.isSupported) {
            return (UserAccount) result.result;
        }
        UserAccount user = null;
        UserBriefParser briefParser = new UserBriefParser();
        AccountData myAccount = briefParser.parseUserBrief(data);
        if (myAccount != null) {
            user = new UserAccount(myAccount);
        }
        return user;
    }

    public ApiResult<UserAccount> parseResponse(String response) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 57380);
        if (proxyResult.isSupported) {
            return (ApiResult) proxyResult.result;
        }
        JSONObject jsonObject = new JSONObject(response);
        ApiResult<UserAccount> result = new ApiResult<>();
        ApiError error = new ApiError();
        result.setError(error);

        // Code 1 is the default failure, and only a parsed account changes it to 0.
        error.setCode(1);
        String message = jsonObject.optString("message");
        // error
        if (TextUtils.equals("error", message)){
            JSONObject errorData = jsonObject.optJSONObject("data");
            if (errorData != null){
                String name = errorData.optString("name");
                if (TextUtils.equals("session_expired", name)){
                    error.setCode(10002);
                }
            }
            return result;
        }

        JSONObject data = jsonObject.optJSONObject("data");
        UserAccount account = parseUser(data);
        // When parseUser gives null, the result keeps code 1 and carries no data.
        if (account != null) {
            result.getError().setCode(0);
            result.setData(account);
        }
        return result;
    }

}
