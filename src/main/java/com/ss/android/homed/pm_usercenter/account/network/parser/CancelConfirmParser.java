/*
 * Turns the cancel-confirm response body into an ApiResult whose error code alone reports the
 * outcome. The code is 0 when the root has a data object and message is exactly "success", and
 * otherwise 1 with the default unknown-error message. No data is ever attached. transform expects
 * the body as a String, and malformed JSON makes parse throw.
 */
package com.ss.android.homed.pm_usercenter.account.network.parser;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.request.Transformer;
import com.ss.android.homed.api.result.ApiError;
import com.ss.android.homed.api.result.ApiResult;

import org.json.JSONObject;

public class CancelConfirmParser implements Transformer {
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

    public String defaultValue(){
        return null;
    }




    public ApiResult<Object> parse(String input) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{input}, this, changeRedirect, false, 50543);
        if (proxy.isSupported) {
            return (ApiResult) proxy.result;
        }

        ApiResult result = new ApiResult();
        ApiError error = new ApiError();
        error.setCode(1);
        error.setMessage("未知错误");
        result.setError(error);

        JSONObject root = new JSONObject(input);
        String msg = root.optString("message");
        JSONObject json = root.optJSONObject("data");
        // Example: {"message":"success","data":{}} gives code 0, while a missing data object keeps
        // code 1 whatever the message says.
        if (json != null) {
            if (TextUtils.equals(msg, "success")) {
                error.setCode(0);
            } else {
                result.setData(null);
                error.setCode(1);
            }
        }
        return result;
    }



}
