/*
 * Passes two header heights from the web page to a hosting context that implements
 * ProgressListener, then replies with sendSuccess whether or not the heights were delivered.
 */
package com.ss.android.homed.pm_app_base.web.bridge.method;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.web.a.h;
import com.ss.android.homed.pi_basemodel.container.ProgressListener;
import com.ss.android.homed.webview.jsbridge.BaseJsBridgeHandler;

import org.json.JSONObject;

public class SetHeaderMethod extends BaseJsBridgeHandler {

    public static ChangeQuickRedirect quickRedirect18;

    @Override
    public void handleRequestAsync(h webMessage, JSONObject data) throws Exception {

        if (PatchProxy.proxy(new Object[]{webMessage, data}, this, quickRedirect18, false, 42291).isSupported) {
            return;
        }

        // When getResponseData returns null, or the context is not a ProgressListener, nothing is
        // forwarded but sendSuccess still runs.
        JSONObject jsonObject = getResponseData(webMessage);

        if (jsonObject != null) {

            Context context = getContext2();
            if (context != null && context instanceof ProgressListener) {

                String titleHeightStr = jsonObject.optString("title_h");
                String profileHeightStr = jsonObject.optString("profile_h");

                // Each height falls back to 0 on its own when its string is missing or not an
                // integer: title_h "48" with profile_h absent gives onProgress(48, 0).
                int titleHeight = 0;
                int profileHeight = 0;

                try {
                    titleHeight = Integer.parseInt(titleHeightStr);
                } catch (Exception e) {
                }

                try {
                    profileHeight = Integer.parseInt(profileHeightStr);
                } catch (Exception e) {
                }

                ((ProgressListener)context).onProgress(titleHeight, profileHeight);
            }
        }
        sendSuccess(webMessage.c);
    }

}
