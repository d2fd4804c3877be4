/*
 * Runs an HTTP request described by a web page and returns the result to a JsonResultCallback. The
 * constructor keeps the request JSON, the callback id and a soft reference to the callback. run
 * reads url, method, params, header, data and requestType, builds a NetworkRequest, sends it
 * through ApiManager, and wraps a non-empty response string for the callback. Any failure is
 * logged and reported as code 1001 with a null result.
 */
package com.ss.android.homed.pm_app_base.web.bridge.request;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.common.utility.a.e;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.ak.request.ApiManager;
import com.ss.android.homed.ak.request.ErpRequest;
import com.ss.android.homed.api.ApiFactory;
import com.ss.android.homed.api.network.NetworkRequest;
import com.ss.android.homed.pm_app_base.web.bridge.method.JsonResultCallback;

import java.lang.ref.SoftReference;
import java.util.Iterator;

import org.json.JSONObject;

public class RequestTask extends e {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final JSONObject requestJson;
    /**
     * Held softly, so a pending request does not keep the callback strongly reachable; once the
     * reference is cleared, run finishes without reporting.
     */
    private final SoftReference<JsonResultCallback> methodReference;
    public String callbackId;

    public RequestTask(JSONObject requestJson, String callbackId, JsonResultCallback jsonResultCallback) {
        this.requestJson = requestJson;
        this.callbackId = callbackId;
        this.methodReference = new SoftReference<>(jsonResultCallback);
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42537).isSupported) {
            return;
        }

        super.run();
        JSONObject resultJson = null;
        // 1001 with a null result stands for a failure or an empty response; the code changes to
        // 1000 only after a non-empty response has been wrapped.
        int resultCode = 1001;

        try {
            String url = this.requestJson.optString("url");
            String method = this.requestJson.optString("method");
            JSONObject dataJson = this.requestJson.optJSONObject("data");
            JSONObject paramsJson = this.requestJson.optJSONObject("params");
            JSONObject headersJson = this.requestJson.optJSONObject("header");
            String requestType = this.requestJson.optString("requestType");
            NetworkRequest request = ApiFactory.newApiRequest(url);
            String key;
            // Each params entry becomes a query parameter and each header entry a header, with
            // non-string values passed as their optString text.
            if (paramsJson != null) {
                Iterator iterator = paramsJson.keys();

                while (iterator.hasNext()) {
                    key = (String) iterator.next();
                    request.addQuery(key, paramsJson.optString(key));
                }
            }

            if (headersJson != null) {
                Iterator iterator = headersJson.keys();

                while (iterator.hasNext()) {
                    key = (String) iterator.next();
                    request.setHeader(key, headersJson.optString(key));
                }
            }

            // The body path needs method exactly "POST" and a data object. "post", or a POST
            // without data, takes the copy branch, and no data is sent then.
            if (!TextUtils.isEmpty(method) && method.equals("POST") && dataJson != null) {
                request.build();
                // requestType "json" sends data as one serialized JSON body; any other value adds
                // each data key as a form field.
                if (!TextUtils.isEmpty(requestType) && TextUtils.equals(requestType, "json")) {
                    request.setBody(dataJson.toString() == null ? null : dataJson.toString().getBytes());
                } else {
                    Iterator iterator = dataJson.keys();

                    while (iterator.hasNext()) {
                        String key2 = (String) iterator.next();
                        request.addField(key2, dataJson.optString(key2));
                    }
                }
            } else {
                request.copy();
            }

            String responseString = ApiManager.getInstance().requestString((ErpRequest) request);
            if (!TextUtils.isEmpty(responseString)) {
                resultJson = new JSONObject();
                JSONObject responseJson = new JSONObject();
                // The page receives {code: 1, data: {response: raw text, status: 200}}. status is
                // the fixed value 200 because only a non-empty response reaches this point.
                responseJson.put("response", responseString);
                responseJson.put("status", 200);
                resultJson.put("code", 1);
                resultJson.put("data", responseJson);
                resultCode = 1000;
            }
        } catch (Throwable e) {
            Log.e("RequestTask", "request failed", e);
        }

        // If the soft reference has been cleared, the result is dropped.
        JsonResultCallback jsonResultCallback = this.methodReference.get();
        if (jsonResultCallback != null) {
            jsonResultCallback.onResult(resultCode, resultJson);
        }
    }
}
