/*
 * Passes the page's search_tab value to a JsEventListener host's onEvent, then replies with
 * success whether or not anything was passed.
 */
package com.ss.android.homed.pm_app_base.web.bridge.method;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.web.a.h;
import com.ss.android.homed.pi_basemodel.jsbridge.event.JsEventListener;
import com.ss.android.homed.webview.jsbridge.BaseJsBridgeHandler;

import org.json.JSONObject;

public class SearchTabMethod extends BaseJsBridgeHandler {
    public static ChangeQuickRedirect redirector;

    @Override
    public void handleRequestAsync(h webMessage2, JSONObject requestData)
            throws Exception {
        if (PatchProxy.proxy(new Object[]{webMessage2, requestData}, this, redirector, false, 42461).isSupported) {
            return;
        }

        Context context = getContext2();
        if (context instanceof JsEventListener) {
            JSONObject data = webMessage2.e;
            // search_tab is required, so without it, or without an e object, the host is not
            // called. has() comes first because getString throws on a missing key.
            if (data != null && data.has("search_tab")) {
                String keyword = data.getString("search_tab");
                ((JsEventListener) context).onEvent(keyword);
            }
        }
        sendSuccess(webMessage2.c);
    }
}
