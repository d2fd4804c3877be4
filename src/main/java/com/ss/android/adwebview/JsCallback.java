/*
 * Receives a JsCallResult on success or on failure; each has a variant that also carries a
 * JSONObject of parameters, and the failure-with-parameters variant is deprecated.
 */
package com.ss.android.adwebview;

import com.ss.android.adwebview.base.JsCallResult;

import org.json.JSONObject;

public interface JsCallback {

    void onResult(JsCallResult result);

    void onResultWithParams(JSONObject params, JsCallResult result);

    void onFailure(JsCallResult result);

    @Deprecated
    void onFailureWithParams(JSONObject params, JsCallResult result);

}
