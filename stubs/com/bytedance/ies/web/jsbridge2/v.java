// Stand-in for the ies jsbridge2 PIA bridge adapter (outside code): exposes a built bridge as a PIA legacy bridge and as the webx PIA web bridge.
package com.bytedance.ies.web.jsbridge2;

import com.bytedance.pia.core.api.bridge.LegacyBridge;
import com.bytedance.pia.core.api.util.Callback2;

import org.json.JSONException;
import org.json.JSONObject;

public class v implements LegacyBridge, com.bytedance.webx.bridge.PiaWebBridge {
    private y core;

    public static class b_3 {
        public static v a(y core) {
            return new v(core);
        }
    }

    public v(y core) {
        this.core = core;
    }

    public static v a(y core) {
        return new v(core);
    }

    public y a() {
        return core;
    }

    @Override
    public void handleMessage(String url, String method, JSONObject params, Callback2<JSONObject> callback) {
        if (callback == null) {
            return;
        }
        // Only methods registered on the bridge core are known; anything else is answered as not found.
        JSONObject result = new JSONObject();
        try {
            boolean known = core != null && core.b(method) != null;
            result.put("code", known ? 1 : -2);
            if (!known) {
                result.put("msg", "method not found: " + method);
            }
        } catch (JSONException ignored) {
        }
        callback.accept(result);
    }

    @Override
    public void callBridge(String url, String name, JSONObject params, kotlin.jvm.functions.Function1<? super JSONObject, kotlin.Unit> callback) {
        handleMessage(url, name, params, callback::invoke);
    }

    @Override
    public void release() {
        core = null;
    }
}
