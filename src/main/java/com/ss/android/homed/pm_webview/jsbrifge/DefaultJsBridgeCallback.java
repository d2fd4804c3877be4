package com.ss.android.homed.pm_webview.jsbrifge;

import com.bytedance.ies.web.a.h;
import com.bytedance.ies.web.jsbridge2.z;
import com.ss.android.homed.webview.jsbridge.JsBridgeCallback;

import org.json.JSONObject;

/**
 * Sends a call's result back to the page under the call's callback id; the last result given to
 * onResult is the one sent.
 */
public class DefaultJsBridgeCallback implements JsBridgeCallback {

    private JSONObject result;

    @Override
    public String getCallbackName() {
        return "default";
    }

    @Override
    public void invokeCallback(z bridge, h message) {
        if (bridge == null || message == null) {
            return;
        }
        bridge.b(message.c, result != null ? result : new JSONObject());
    }

    @Override
    public void onResult(JSONObject result) {
        this.result = result;
    }
}
