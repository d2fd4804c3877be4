/*
 * Forwards a tracking event from a web page to the hosting context. eventName and params come from
 * getResponseData's JSON and go to onData when the context implements DataListener; the page is
 * then told success.
 */
package com.ss.android.homed.pm_app_base.web.bridge.method;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.web.a.h;
import com.ss.android.homed.pi_basemodel.container.DataListener;
import com.ss.android.homed.webview.jsbridge.BaseJsBridgeHandler;

import org.json.JSONObject;

public class LogEventMethod extends BaseJsBridgeHandler {

    public static ChangeQuickRedirect changeQuickRedirect;


    @Override
    public void handleRequestAsync(final h message, JSONObject jsonObject) throws Exception {
        if (PatchProxy.proxy(new Object[]{message, jsonObject}, this, changeQuickRedirect, false, 42458).isSupported) {
            return;
        }

        JSONObject responseJSON = getResponseData(message);
        if (responseJSON != null) {
            String eventName = responseJSON.optString("eventName");
            JSONObject params = responseJSON.optJSONObject("params");
            Context context = getContext2();
            if (context instanceof DataListener) {
                ((DataListener) context).onData(eventName, params);
            }
        }

        // Success is sent even when the data is null or the context is not a DataListener, so the
        // page cannot tell whether the event was delivered.
        sendSuccess(message.c);

    }
}
