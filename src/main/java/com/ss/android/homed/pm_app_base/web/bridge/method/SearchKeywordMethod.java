/*
 * Sends a search keyword from the page, with optional sub_rank and input_from, to a JsEventSender
 * host, then replies with success.
 */
package com.ss.android.homed.pm_app_base.web.bridge.method;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.web.a.h;
import com.ss.android.homed.pi_basemodel.jsbridge.event.JsEventSender;
import com.ss.android.homed.webview.jsbridge.BaseJsBridgeHandler;

import org.json.JSONObject;

public class SearchKeywordMethod extends BaseJsBridgeHandler {
    public static ChangeQuickRedirect redirector;

    @Override
    public void handleRequestAsync(h webMessage2, JSONObject requestData)
            throws Exception {
        if (PatchProxy.proxy(new Object[]{webMessage2, requestData}, this, redirector, false, 42460).isSupported) {
            return;
        }

        Context context = getContext2();
        if (context instanceof JsEventSender) {
            JSONObject data = webMessage2.e;
            if (data != null && data.has("keyword")) {
                // has() is checked first because getString throws on a missing key, unlike the opt
                // calls used for the optional fields.
                String keyword = data.getString("keyword");
                // The has() checks give the same result as optString's own default, so absent
                // fields reach sendEvent as empty strings; for example, {keyword:"sofa"} sends
                // ("sofa", "", "").
                String sub_rank = data.has("sub_rank") ? data.optString("sub_rank") : "";
                String input_from = data.has("input_from") ? data.optString("input_from") : "";
                ((JsEventSender) context).sendEvent(keyword, sub_rank, input_from);
            }
        }
        sendSuccess(webMessage2.c);
    }
}
