/*
 * Bridge handler that shows a toast with the text field of message.e when a context is available.
 * Empty or missing text shows nothing, and success is sent in every case that reaches the end.
 */
package com.ss.android.homed.pm_app_base.web.bridge.method;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.uikit.toast.ToastUtils;
import com.ss.android.homed.webview.jsbridge.BaseJsBridgeHandler;

import org.json.JSONObject;

public class ToastMethod extends BaseJsBridgeHandler {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void handleRequestAsync(com.bytedance.ies.web.a.h message, JSONObject requestJSObject) throws Exception {
        if (PatchProxy.proxy(new Object[]{message, requestJSObject}, this, changeQuickRedirect, false, 42519).isSupported) {
            return;
        }
        Context context = getContext2();
        if (context != null) {
            String text = message.e.optString("text");
            // optString gives an empty string for a missing key, so this check also covers
            // requests without text.
            if (!TextUtils.isEmpty(text)) {
                ToastUtils.showToast(context, text);
            }
        }
        sendSuccess(message.c);
    }
}
