/*
 * Declares a single callback that hands over a JSONObject.
 */
package com.ss.android.homed.pi_basemodel.logevent;

import org.json.JSONObject;

public interface JsonCallback {

    /**
     * json 输出回调
     */
    void onJson(JSONObject jsonObject);
}
