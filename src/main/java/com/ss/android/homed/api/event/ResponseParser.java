/*
 * Parses an envelope response: parseResponse reads code and message through the nested
 * HeaderParser, reports a nonzero code to the ApiResponse from ErpNetworkConfig, then parses the
 * data field and wraps both in an ApiResult. Subclasses override parseData for an object payload
 * or parseArray for an array payload. Reading the header also sets ElapsedClock's base time from
 * utc_time as a side effect.
 */
package com.ss.android.homed.api.event;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.evsaria.android.utils.common.ElapsedClock;
import com.ss.android.homed.ak.config.ErpNetworkConfig;
import com.ss.android.homed.api.callback.ApiResponse;
import com.ss.android.homed.api.result.ApiError;
import com.ss.android.homed.api.result.ApiResult;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class ResponseParser<D> extends JsonParser2<ApiResult<D>> {
    /**
     * Used for this class's own method, separately from the inherited patchRedirect.
     */
    public static ChangeQuickRedirect patchRedirect2;

    @Override
    public ApiResult<D> parseObject(JSONObject jsonObject) throws Exception {
        return parseResponse(jsonObject);
    }

    public final ApiResult<D> parseResponse(JSONObject jsonObject) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonObject}, this, patchRedirect2, false, 37144);
        if (proxyResult.isSupported) {
            return (ApiResult) proxyResult.result;
        }
        ApiError apiError = new HeaderParser().parseHeader(jsonObject);
        // getInt gives -1 when code is absent, so a response with no code counts as an error here
        // and is reported.
        if (apiError.getCode() != 0) {
            ApiResponse apiConfig = ErpNetworkConfig.getInstance().getApiConfig();
            if (apiConfig != null) {
                apiConfig.setError(apiError.getCode(), apiError.getMessage());
            }
        }
        // "data" holds either an object or an array; parse errors are only thrown for successful responses
        JSONObject dataObject = jsonObject.optJSONObject("data");
        D data = null;
        // Only one of parseData or parseArray runs; when data is missing or neither an object nor
        // an array, parseArray is called with null.
        if (dataObject != null) {
            try {
                data = parseData(dataObject);
            } catch (Exception e) {
                // For an error response a failing payload is dropped and data stays null, so the
                // ApiResult still carries the error.
                if (apiError.getCode() == 0) {
                    throw e;
                }
            }
        } else {
            JSONArray dataArray = jsonObject.optJSONArray("data");
            try {
                data = parseArray(dataArray);
            } catch (Exception e2) {
                if (apiError.getCode() == 0) {
                    throw e2;
                }
            }
        }
        ApiResult<D> ret = new ApiResult<>(apiError, data);
        // The message is set to the whole response JSON, while the header message stays in
        // apiError.
        ret.setMessage(jsonObject.toString());
        return ret;
    }

    public D parseData(JSONObject data) throws Exception {
        return null;
    }

    public D parseArray(JSONArray data) throws Exception {
        return null;
    }

    /**
     * Extends the raw JsonParser2 to reuse its get helpers for the header fields.
     */
    private static class HeaderParser extends JsonParser2 {
        public static ChangeQuickRedirect patchRedirect13;

        private HeaderParser() {
        }

        @Override // com.ss.android.homed.api.event.JsonParser2
        public Object parseObject(JSONObject jsonObject) throws Exception {
            return parseHeader(jsonObject);
        }

        public ApiError parseHeader(JSONObject jsonObject) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonObject}, this, patchRedirect13, false, 37143);
            if (proxyResult.isSupported) {
                return (ApiError) proxyResult.result;
            }
            int code = getInt(jsonObject, "code");
            String msg = getString(jsonObject, "message");
            // utc_time is read as seconds and scaled to milliseconds, so a value of 1700 sets a
            // base of 1700000.
            ElapsedClock.setBaseTime(getLong(jsonObject, "utc_time") * 1000L);
            return new ApiError(code, msg);
        }
    }
}
