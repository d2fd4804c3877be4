/*
 * Reports a labelled event from the page through LogServiceProxy.onEvent, passing the event name,
 * label and params from the response data along with two zero values. Nothing is logged unless a
 * context exists, the name is non-empty and params is an object. Success is replied regardless.
 */
package com.ss.android.homed.pm_app_base.web.bridge.method;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.web.a.h;
import com.ss.android.homed.shell.applog.LogServiceProxy;
import com.ss.android.homed.webview.jsbridge.BaseJsBridgeHandler;

import org.json.JSONObject;

public class LogLabelEventMethod extends BaseJsBridgeHandler {

    public static ChangeQuickRedirect redirector;

    @Override
    public void handleRequestAsync(h webMessage2,
                                   JSONObject requestData) throws Exception {
        if (PatchProxy.proxy(new Object[]{webMessage2, requestData}, this, redirector, false, 42464).isSupported) {
            return;
        }
        if (getContext2() != null) {
            JSONObject data = getResponseData(webMessage2);
            if (data != null) {
                String eventName = data.optString("eventName");
                // A missing label becomes an empty string through optString, so the event is still
                // logged with a blank label.
                String label = data.optString("label");
                JSONObject params = data.optJSONObject("params");
                if (!TextUtils.isEmpty(eventName) && params != null) {
                    LogServiceProxy.get().onEvent(eventName, label, 0L, 0L, params);
                }
            }
        }
        sendSuccess(webMessage2.c);
    }
}
