/*
 * Closes the current screen when web script asks. If the handler's context is an Activity, it is
 * finished. Success is reported to webMessage.c in every case, including a missing or non-Activity
 * context.
 */
package com.ss.android.homed.pm_app_base.web.bridge.method;

import android.app.Activity;
import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.web.a.h;
import com.ss.android.homed.webview.jsbridge.BaseJsBridgeHandler;

import org.json.JSONObject;

public class CloseWindowMethod extends BaseJsBridgeHandler {

    public static ChangeQuickRedirect patchRedirect;


    @Override
    public void handleRequestAsync(h webMessage,JSONObject original) throws Exception {
        if (PatchProxy.proxy(new Object[]{webMessage, original}, this, patchRedirect, false, 42318).isSupported) {
            return;
        }
        Context context = getContext2();
        if (context != null) {
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
        sendSuccess(webMessage.c);
    }
}
