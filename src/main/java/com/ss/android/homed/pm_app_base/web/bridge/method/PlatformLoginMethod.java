package com.ss.android.homed.pm_app_base.web.bridge.method;

import com.bytedance.ies.web.a.h;
import com.ss.android.homed.pm_app_base.web.bridge.response.ResponseJSON;
import com.ss.android.homed.webview.jsbridge.BaseJsBridgeHandler;

import org.json.JSONObject;

/**
 * "thirdPartyAuth": third-party platform authorization for the page. No platform auth is wired to
 * the web container, so the page is told it did not succeed (code 0).
 */
public class PlatformLoginMethod extends BaseJsBridgeHandler {

    @Override
    public void handleRequestAsync(h message, JSONObject respData) throws Exception {
        JSONObject result = new ResponseJSON(0);
        String platform = message.e != null ? message.e.optString("platform") : null;
        result.put("platform", platform);
        sendCallback(message.c, result);
    }
}
