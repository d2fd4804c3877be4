package com.ss.android.homed.pm_app_base.web.bridge.method;

import org.json.JSONObject;

/**
 * Receives the outcome of a bridge request: a result code (1000 success, 1001 failure) and the
 * JSON to send back, which may be null.
 */
public interface JsonResultCallback {

    void onResult(int code, JSONObject result);
}
