/*
 * Turns a raw response string into an ApiResult<String> holding the has_set value, with error code
 * 0 for success and code 1 for anything else. transform casts its input to String and delegates,
 * so a non-String input throws ClassCastException. getDefault yields null and isOptional is always
 * false.
 */
package com.ss.android.homed.pm_usercenter.parser;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.request.Transformer;
import com.ss.android.homed.api.result.ApiError;
import com.ss.android.homed.api.result.ApiResult;

import org.json.JSONObject;

public class SetStatusParser implements Transformer {

    public static ChangeQuickRedirect patchRedirect;

    @Override
    public Object transform(Object object) throws Exception {
        return parseSetStatus((String) object);
    }

    @Override
    public Object getDefault() {
        return getDefaultResult();
    }

    public String getDefaultResult() {
        return null;
    }

    public ApiResult<String> parseSetStatus(String content) throws Exception {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{content}, this, patchRedirect, false, 57421);
        if (proxyResult.isSupported) {
            return (ApiResult<String>) proxyResult.result;
        }
        // The result starts as a failure with code 1 and a default unknown-error message. The same
        // ApiError instance is then edited in place after being attached.
        ApiResult<String> result = new ApiResult<>();
        ApiError apiError = new ApiError();
        apiError.setCode(1);
        apiError.setMessage("未知错误");
        result.setError(apiError);

        // Malformed JSON throws here, and the exception propagates out of transform.
        JSONObject json = new JSONObject(content);
        String message = json.optString("message");

        JSONObject data = json.optJSONObject("data");
        // Without a data object nothing changes, so the result stays a code-1 failure with no data
        // set. Example: {"message":"success","data":{"has_set":"1"}} gives code 0 and data "1"; a
        // missing has_set gives "" through optString.
        if (data != null) {
            if (TextUtils.equals(message, "success")) {
                apiError.setCode(0);
                result.setData(data.optString("has_set"));
            } else {
                result.setData("");
                apiError.setCode(1);
            }
        }
        return result;
    }

    @Override
    public boolean isOptional() {
        return false;
    }
}
