/*
 * Lets a page merge impression-log extras into its hosting activity's impression callback and set
 * the ascribe id on ImpressionTracker2. Both optional objects are read from the message's e
 * object, and each is applied only when present and non-empty. Only a BaseActivity host is
 * handled, and only then is a success reply sent.
 */
package com.ss.android.homed.pm_app_base.web.bridge.method;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.web.a.h;
import com.ss.android.homed.impression.ImpressionTracker2;
import com.ss.android.homed.impression.ImpressionHelper.ImpressionCallback;
import com.ss.android.homed.webview.jsbridge.BaseJsBridgeHandler;
import com.evsaria.android.uikit.base.BaseActivity;

import org.json.JSONObject;

public class ImpressionLogMethod extends BaseJsBridgeHandler {

    public static ChangeQuickRedirect redirector;

    @Override
    public void handleRequestAsync(h webMessage2, JSONObject requestData)
            throws Exception {
        if (PatchProxy.proxy(new Object[]{webMessage2, requestData}, this, redirector, false, 42474).isSupported) {
            return;
        }

        Context context = getContext2();
        if (context instanceof BaseActivity) {
            JSONObject params = webMessage2.e;
            JSONObject logParam = null;
            JSONObject ascribeParam = null;
            // optJSONObject returns null for a missing or non-object key, so either value may stay
            // null. An exception here is printed, and both keep whatever was read before it.
            try {
                logParam = params.optJSONObject("log_param");
                ascribeParam = params.optJSONObject("ascribe_param");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An empty log_param object is skipped, so mergeExtras never receives {}.
            if (logParam != null && logParam.length() > 0) {
                ImpressionCallback impressionCallback
                        = ((BaseActivity) context).getActivityImpression();
                if (impressionCallback != null) {
                    impressionCallback.mergeExtras(logParam);
                }
            }
            if (ascribeParam != null && ascribeParam.length() > 0) {
                String ascribeId = ascribeParam.optString("ascribe_id");
                // optString yields an empty string for a missing key, which TextUtils.isEmpty
                // filters out, so a blank id never reaches setAscribeId.
                if (!TextUtils.isEmpty(ascribeId)) {
                    ImpressionTracker2.setAscribeId(ascribeId);
                }
            }
            sendSuccess(webMessage2.c);
        }
    }

}
