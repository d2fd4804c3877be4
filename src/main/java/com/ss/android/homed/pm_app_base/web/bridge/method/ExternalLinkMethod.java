/*
 * Opens a URL from the page in another app through an ACTION_VIEW intent and replies whether an
 * app started; AdDeepLinkMethod also calls openExternal.
 */
package com.ss.android.homed.pm_app_base.web.bridge.method;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.ies.web.a.h;
import com.ss.android.homed.pm_app_base.web.bridge.response.ResponseJSON;
import com.ss.android.homed.webview.jsbridge.BaseJsBridgeHandler;

import org.json.JSONObject;

/**
 * "openApp": opens the page's "open_url" in the app that handles it. Replies code 1 when an app
 * was started, 0 otherwise.
 */
public class ExternalLinkMethod extends BaseJsBridgeHandler {

    @Override
    public void handleRequestAsync(h message, JSONObject respData) throws Exception {
        Context context = getContext2();
        // A missing params object leaves openUrl null, which openExternal turns into code 0.
        String openUrl = message.e != null ? message.e.optString("open_url") : null;
        sendCallback(message.c, new ResponseJSON(openExternal(context, openUrl) ? 1 : 0));
    }

    static boolean openExternal(Context context, String openUrl) {
        if (context == null || TextUtils.isEmpty(openUrl)) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(openUrl));
            // A context that is not an Activity has no task to launch into, so the intent needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // No installed app handles the URI, so nothing is started and the result is false.
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                return false;
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            // Any exception from parsing or starting, such as a security refusal, also counts as
            // not opened.
            return false;
        }
    }
}
