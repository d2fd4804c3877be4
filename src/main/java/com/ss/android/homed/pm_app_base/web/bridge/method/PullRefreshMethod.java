/*
 * Bridge handler that reads a name string and a ptrEnable flag from message.e. When the host
 * context implements LoginCallback, it passes them to onSelected wrapped as a LoginState. Every
 * path that reaches the end reports success to message.c.
 */
package com.ss.android.homed.pm_app_base.web.bridge.method;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_app_base.web.bridge.callback.LoginCallback;
import com.ss.android.homed.webview.jsbridge.BaseJsBridgeHandler;

import org.json.JSONObject;

public class PullRefreshMethod extends BaseJsBridgeHandler {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void handleRequestAsync(com.bytedance.ies.web.a.h message, JSONObject requestJSObject) throws Exception {
        // When the proxy reports the call as supported, the call is handled there and nothing
        // below runs, not even the success reply.
        if (PatchProxy.proxy(new Object[]{message, requestJSObject}, this, changeQuickRedirect, false, 42518)
                .isSupported) {
            return;
        }

        if (message == null || message.e == null) {
            sendSuccess(message.c);
            return;
        }
        String name = message.e.optString("name");
        // ptrEnable is false when the key is missing, and this same value is what isLoggedIn later
        // returns.
        boolean ptrEnable = message.e.optBoolean("ptrEnable", false);
        Context context = getContext2();
        if (context != null && context instanceof LoginCallback) {
            ((LoginCallback) context).onSelected(new LoginCallback.LoginState() {
                @Override public String getSessionId() {
                    return name;
                }

                @Override public boolean isLoggedIn() {
                    return ptrEnable;
                }
            });
        }
        sendSuccess(message.c);
    }
}
