/*
 * Opens an in-app destination for a web page. A non-empty url is parsed as a Uri and given to
 * SchemeEntry.open; otherwise type and args are given to RouteNavigator.navigate. The page is told
 * success once either call returns, and gets sendFailure only when there is no context or no
 * payload.
 */
package com.ss.android.homed.pm_app_base.web.bridge.method;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.web.a.h;
import com.ss.android.homed.pm_app_base.scheme.SchemeEntry;
import com.ss.android.homed.pm_app_base.utils.RouteNavigator;
import com.ss.android.homed.webview.jsbridge.BaseJsBridgeHandler;
import com.evsaria.android.utils.log.LogUtils;

import org.json.JSONObject;

public class OpenSchemeMethod extends BaseJsBridgeHandler {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void handleRequestAsync(h webMessage, JSONObject jsonObject) throws Exception {
        if (PatchProxy.proxy(new Object[]{webMessage, jsonObject}, this, changeQuickRedirect, false, 42447).isSupported) {
            return;
        }

        Context context = getContext2();
        if (context == null) {
            sendFailure(webMessage.c);
            return;
        }

        JSONObject param = webMessage.e;
        LogUtils.info("OpenMethod", "paramObj:" + param);
        if (param == null) {
            sendFailure(webMessage.c);
            return;
        }
        String scheme = param.optString("url");
        // optString yields an empty string for a missing url, so a payload holding only type and
        // args takes the route branch; args is null when absent.
        if (!TextUtils.isEmpty(scheme)) {
            Uri uri = Uri.parse(scheme);
            SchemeEntry.open(context, uri);
        } else {
            String type = param.optString("type");
            JSONObject router = param.optJSONObject("args");
            RouteNavigator.navigate(context, type, router);
        }

        sendSuccess(webMessage.c);
    }

}
