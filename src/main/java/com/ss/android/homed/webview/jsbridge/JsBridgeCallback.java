/*
 * Contract for a named bridge callback: it is invoked with a bridge and message, and it receives a
 * JSON result.
 */
package com.ss.android.homed.webview.jsbridge;

import com.bytedance.ies.web.a.h;
import com.bytedance.ies.web.jsbridge2.z;

import org.json.JSONObject;

public interface JsBridgeCallback {

    String getCallbackName();

    void invokeCallback(z bridge, h message);

    void onResult(JSONObject result);

}
