/*
 * Turns the raw string body of an avatar upload response into an ApiResult carrying the uploaded
 * image's web_uri. transform casts its input to String and hands it to parseAvatarUpload. That
 * method starts from a failing result and sets the error code to 0 only when the server reports
 * success with a non-empty web_uri.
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

/**
 * 头像上传结果解析类
 */
public class AvatarUploadParser implements Transformer {

    public static ChangeQuickRedirect patchRedirect;

    @Override
    public Object transform(Object response) throws Exception {
        return parseAvatarUpload((String) response);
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
     * Malformed JSON makes the JSONObject constructor throw, so the caller gets an exception
     * rather than a result.
     */
    public ApiResult<String> parseAvatarUpload(String response) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 57398);
        if (proxyResult.isSupported) {
            return (ApiResult) proxyResult.result;
        }
        // The result starts as a failure, with code 1 and a generic message, so every path that
        // does not reach code 0 reports an error. A missing data object returns it unchanged.
        ApiResult<String> result = new ApiResult<>();
        ApiError error = new ApiError();
        error.setCode(1);
        error.setMessage("未知错误");
        result.setError(error);

        JSONObject jsonObject = new JSONObject(response);
        String message = jsonObject.optString("message");
        JSONObject data = jsonObject.optJSONObject("data");
        if (data != null) {
            if (TextUtils.equals(message, "success")) {
                String uri = data.optString("web_uri");
                if (!TextUtils.isEmpty(uri)) {
                    error.setCode(0);
                    result.setData(uri);
                } else {
                    error.setCode(1);
                    error.setMessage("更新头像失败");
                    result.setData(null);
                }
            } else {
                String description = data.optString("description");
                error.setCode(1);
                if (!TextUtils.isEmpty(description)) {
                    error.setMessage(description);
                }
            }

        }
        return result;
    }

}
