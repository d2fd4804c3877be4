/*
 * Turns the reply to a feedback post into an ApiResult of Boolean. transform casts the raw
 * response to String, and parseResponse reads only the top-level message. getDefault gives null,
 * and the transformer reports itself as not optional.
 */
package com.ss.android.homed.pm_usercenter.feedback.faq.parser;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.request.Transformer;
import com.ss.android.homed.api.result.ApiError;
import com.ss.android.homed.api.result.ApiResult;

import org.json.JSONObject;

public class FeedbackPostParser implements Transformer {
    public static ChangeQuickRedirect patchRedirect;

    @Override // com.ss.android.homed.api.request.Transformer
    public Object getDefault() {
        return getDefaultValue();
    }

    public String getDefaultValue() {
        return null;
    }

    @Override // com.ss.android.homed.api.request.Transformer
    public boolean isOptional() {
        return false;
    }

    @Override // com.ss.android.homed.api.request.Transformer
    public Object transform(Object response) throws Exception {
        return parseResponse((String) response);
    }

    public ApiResult<Boolean> parseResponse(String json) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, patchRedirect, false, 55071);
        if (proxy.isSupported) {
            return (ApiResult) proxy.result;
        }
        ApiResult<Boolean> apiResult = new ApiResult<>();
        // A message of exactly success gives code 0 and data true. Any other or missing message
        // gives code 1 and data false. Malformed JSON throws from the JSONObject constructor
        // instead, so neither branch runs.
        if (TextUtils.equals("success", new JSONObject(json).optString("message"))) {
            ApiError apiError = new ApiError();
            apiError.setCode(0);
            apiResult.setError(apiError);
            apiResult.setData(true);
        } else {
            ApiError failureError = new ApiError();
            failureError.setCode(1);
            apiResult.setError(failureError);
            apiResult.setData(false);
        }
        return apiResult;
    }
}
