/*
 * Handles a JS bridge request and replies with failure through sendFailure with msg.c. A hotfix
 * patch may take over the call first; the context is fetched but not used.
 */
package com.ss.android.homed.pm_app_base.web.bridge.method;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.web.a.h;
import com.ss.android.homed.webview.jsbridge.BaseJsBridgeHandler;

import org.json.JSONObject;

public class FinishActivityMethod extends BaseJsBridgeHandler {
    public static ChangeQuickRedirect patchRedirect;

    private String tag = "";

    @Override
    public void handleRequestAsync(h msg, JSONObject host) throws Exception {
        if (PatchProxy.proxy(new Object[]{msg, host}, this, patchRedirect, false, 42394).isSupported) {
            return;
        }
        // The returned context is discarded, so the activity is left as it is.
        getContext2();
        sendFailure(msg.c);
    }

}
