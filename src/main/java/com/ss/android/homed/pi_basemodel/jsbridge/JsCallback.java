package com.ss.android.homed.pi_basemodel.jsbridge;

import org.json.JSONObject;

/**
 * js完成结果回调
 */
public interface JsCallback {

    /**
     * 回调结果，包装在json里面
     */
    void onResult(JSONObject res);
}
