/*
 * Hands the pageId sent by the page to a TextCallback host's onText, then replies with success
 * whether or not the host was called.
 */
package com.ss.android.homed.pm_app_base.web.bridge.method;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.web.a.h;
import com.ss.android.homed.pi_basemodel.logevent.TextCallback;
import com.ss.android.homed.webview.jsbridge.BaseJsBridgeHandler;

import org.json.JSONObject;

public class SetPageIdMethod extends BaseJsBridgeHandler {
    public static ChangeQuickRedirect redirector;

    @Override
    public void handleRequestAsync(h webMessage2, JSONObject requestData)
            throws Exception {
        if (PatchProxy.proxy(new Object[]{webMessage2, requestData}, this, redirector, false, 42476).isSupported) {
            return;
        }

        Context context = getContext2();
        if (context instanceof TextCallback) {
            JSONObject data = webMessage2.e;
            // pageId must be present for the host to be called. has() comes first because
            // getString throws on a missing key, so an absent id just skips the callback.
            if (data != null && data.has("pageId")) {
                String pageId = data.getString("pageId");
                ((TextCallback) context).onText(pageId);
            }
        }
        sendSuccess(webMessage2.c);
    }
}
