/*
 * Handles a bridge call by calling onFinish on the context when it implements FinishListener, then
 * reporting success to the callback id from message.c whether or not such a listener was found.
 */
package com.ss.android.homed.pm_app_base.web.bridge.method;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.web.a.h;
import com.ss.android.homed.pi_basemodel.container.FinishListener;
import com.ss.android.homed.webview.jsbridge.BaseJsBridgeHandler;

import org.json.JSONObject;

public class DismissMethod extends BaseJsBridgeHandler {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void handleRequestAsync(h message, JSONObject data) throws Exception {
        if (PatchProxy.proxy(new Object[]{message, data}, this, changeQuickRedirect, false, 42386).isSupported) {
            return;
        }
        Context context = getContext2();
        // Any other context, null included, fails instanceof and is skipped without error.
        if (context instanceof FinishListener) {
            ((FinishListener) context).onFinish();
        }
        sendSuccess(message.c);
    }
}
