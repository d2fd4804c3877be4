package com.ss.android.homed.pm_app_base.web.bridge.method;

import android.text.TextUtils;

import com.bytedance.ies.web.a.h;
import com.evsaria.android.web.bridge.WebBridgeManager;
import com.ss.android.homed.pm_app_base.web.bridge.response.ResponseJSON;
import com.ss.android.homed.webview.jsbridge.BaseJsBridgeHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "triggerNSRAbility": preloads the page's "url" through NSR so a later open is served from the
 * cache. Replies code 1 when the preload succeeded, 0 with the error message otherwise.
 */
public class CacheUrlMethod extends BaseJsBridgeHandler {

    @Override
    public void handleRequestAsync(final h message, JSONObject respData) throws Exception {
        String url = message.e != null ? message.e.optString("url") : null;
        if (TextUtils.isEmpty(url)) {
            sendFailure(message.c);
            return;
        }
        WebBridgeManager.INSTANCE.preloadUrl(url, 60 * 1000L, false, (success, text, registered) -> {
            JSONObject result = new ResponseJSON(success ? 1 : 0);
            try {
                result.put(success ? "url" : "msg", text);
            } catch (JSONException ignored) {
            }
            sendCallback(message.c, result);
            return kotlin.Unit.INSTANCE;
        });
    }
}
