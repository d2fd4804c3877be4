/*
 * Opens an in-app scheme URI requested by the page through SchemeEntry.open, together with
 * optional log and ad-log parameters built from the same message. The reply is success only when a
 * context exists and a non-empty uri was parsed; otherwise it is failure.
 */
package com.ss.android.homed.pm_app_base.web.bridge.method;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.web.a.h;
import com.ss.android.homed.pi_basemodel.ad.ADLogParamsFactory;
import com.ss.android.homed.pi_basemodel.ad.IADLogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_app_base.scheme.SchemeEntry;
import com.ss.android.homed.webview.jsbridge.BaseJsBridgeHandler;

import org.json.JSONObject;

public class OpenSchemeMethod2 extends BaseJsBridgeHandler {

    public static ChangeQuickRedirect redirector;

    @Override
    public void handleRequestAsync(h webMessage2, JSONObject requestData)
            throws Exception {
        if (PatchProxy.proxy(new Object[]{webMessage2, requestData}, this, redirector, false, 42459).isSupported) {
            return;
        }

        Context context = getContext2();
        if (context != null) {
            JSONObject params = webMessage2.e;
            Uri uri = null;
            LogParams logParams = null;
            IADLogParams adLogParams = null;
            // Everything is read inside one try. An exception from LogParams.create or the ad
            // factory leaves uri set but the unbuilt log objects null, and the scheme still opens.
            // A missing e object makes uri stay null and leads to failure.
            try {
                String url = params.optString("uri");
                // An empty or missing uri leaves all three values null, which leads to the failure
                // reply.
                if (!TextUtils.isEmpty(url)) {
                    uri = Uri.parse(url);
                    logParams = LogParams.create(params.optJSONObject("log_param"));
                    adLogParams = ADLogParamsFactory.fromJson(params.optJSONObject("ad_log_params"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (uri != null) {
                SchemeEntry.open(context, uri, logParams, adLogParams);
                sendSuccess(webMessage2.c);
            } else {
                sendFailure(webMessage2.c);
            }
        } else {
            sendFailure(webMessage2.c);
        }
    }
}
