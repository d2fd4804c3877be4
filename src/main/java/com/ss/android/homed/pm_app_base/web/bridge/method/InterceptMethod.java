/*
 * Passes a page's intercept flag to whichever host listens for it. handleRequestAsync checks the
 * context first and the fragment second. The first one that implements VisibilityListener receives
 * the intercept value through onVisibilityChanged and the page gets success; when neither does,
 * the page gets failure.
 */
package com.ss.android.homed.pm_app_base.web.bridge.method;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.container.VisibilityListener;
import com.ss.android.homed.webview.jsbridge.BaseJsBridgeHandler;

import org.json.JSONObject;

public class InterceptMethod extends BaseJsBridgeHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void handleRequestAsync(com.bytedance.ies.web.a.h webMessage2, JSONObject jsonObject) throws Exception {
        if (PatchProxy.proxy(new Object[]{webMessage2, jsonObject}, this, changeQuickRedirect, false, 42406).isSupported) {
            return;
        }

        Context context = getContext2();
        if (context instanceof VisibilityListener) {
            // A missing intercept key means false.
            boolean intercept = webMessage2.e.optBoolean("intercept", false);
            ((VisibilityListener) context).onVisibilityChanged(intercept);
            sendSuccess(webMessage2.c);
            return;
        }

        Fragment fragment = getFragment();
        // Reached only when the context is not a listener, so a listening context takes precedence
        // over a listening fragment.
        if (fragment instanceof VisibilityListener) {
            boolean intercept = webMessage2.e.optBoolean("intercept", false);
            ((VisibilityListener) fragment).onVisibilityChanged(intercept);
            sendSuccess(webMessage2.c);
            return;
        }

        sendFailure(webMessage2.c);
    }
}
