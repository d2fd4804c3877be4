/*
 * Parses the cancel user-check response into an ApiResult carrying a LoginPlatformInfo. It follows
 * the same envelope rule as the other cancel parsers: code 0 and data only when the root holds a
 * data object and message equals "success", otherwise code 1 with an unknown-error message.
 * parseData maps the bind, user and auth type codes, the value ticket and the list of bound login
 * platforms.
 */
package com.ss.android.homed.pm_usercenter.account.network.parser;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.request.Transformer;
import com.ss.android.homed.api.result.ApiError;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pm_usercenter.account.bean.LoginPlatformInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 检查用户信息的返回数据
 */
public class CancelUserCheckParser implements Transformer {
    public static ChangeQuickRedirect changeRedirect;

    @Override
    public boolean isOptional() {
        return false;
    }

    @Override
    public Object getDefault() {
        return defaultValue();
    }

    @Override
    public Object transform(Object input) throws Exception {
        return parse((String)input);
    }

    public String defaultValue() {
        return null;
    }

    public ApiResult<LoginPlatformInfo> parse(String input) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{input}, this, changeRedirect, false, 50544);
        if (proxy.isSupported) {
            return (ApiResult) proxy.result;
        } else {
            ApiResult result = new ApiResult();
            ApiError error = new ApiError();
            error.setCode(1);
            error.setMessage("未知错误");
            result.setError(error);
            JSONObject root = new JSONObject(input);
            String msg = root.optString("message");
            JSONObject json = root.optJSONObject("data");
            // Example: {"message":"success","data":{"error_code":2}} gives code 0 with bindType 2,
            // while {"message":"fail","data":{}} gives code 1 and null data.
            if (json != null) {
                if (TextUtils.equals(msg, "success")) {
                    error.setCode(0);
                    LoginPlatformInfo info = this.parseData(json);
                    result.setData(info);
                } else {
                    result.setData((LoginPlatformInfo) null);
                    error.setCode(1);
                }
            }
            return result;
        }
    }

    private LoginPlatformInfo parseData(JSONObject json){
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, changeRedirect, false, 50545);
        if (proxy.isSupported) {
            return (LoginPlatformInfo) proxy.result;
        }
        LoginPlatformInfo info = null;
        if(null != json){
            info = new LoginPlatformInfo();
            // Missing integer fields read as 0, so an absent code looks the same as a real 0.
            int bindStatus = json.optInt("error_code");
            int cancelStatus = json.optInt("userType");
            int cancelAuthType = json.optInt("authType");

            // A missing ticket becomes an empty string, not null, and is stored in the mobile
            // field.
            String valueTicket = json.optString("value_ticket");

            // 绑定的三方联合登录
            JSONArray platformArr = json.optJSONArray("oauth_platforms");
            // The list is created even when oauth_platforms is absent or empty, so setPlatforms
            // never receives null.
            List<String> platforms = new ArrayList<>();
            if (platformArr != null && platformArr.length() > 0) {
                for (int i = 0; i < platformArr.length(); i++) {
                    platforms.add(platformArr.optString(i));
                }
            }

            info.setBindType(bindStatus);
            info.setStatus(cancelStatus);
            info.setAccountType(cancelAuthType);
            info.setPlatforms(platforms);
            info.setMobile(valueTicket);
        }
        return info;
    }



}
