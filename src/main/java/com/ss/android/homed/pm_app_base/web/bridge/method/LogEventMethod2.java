/*
 * Reports an app-log event raised by the page through LogServiceProxy.onEventV3. For non-ad events
 * it fills in page context the page did not supply: pre_page from a DescriptionProvider host and
 * cur_page from an ImageUrlProvider host. It then logs the event when the event has a name. The
 * success reply is sent whatever happened.
 */
package com.ss.android.homed.pm_app_base.web.bridge.method;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.web.a.h;
import com.ss.android.homed.pi_basemodel.logevent.DescriptionProvider;
import com.ss.android.homed.pi_basemodel.logevent.ImageUrlProvider;
import com.ss.android.homed.shell.applog.LogServiceProxy;
import com.ss.android.homed.webview.jsbridge.BaseJsBridgeHandler;

import org.json.JSONObject;

public class LogEventMethod2 extends BaseJsBridgeHandler {

    public static ChangeQuickRedirect redirector;

    @Override
    public void handleRequestAsync(h webMessage2, JSONObject requestData)
            throws Exception {
        if (PatchProxy.proxy(new Object[]{webMessage2, requestData}, this, redirector, false, 42463).isSupported) {
            return;
        }
        Context context = getContext2();
        if (context != null) {
            JSONObject data = getResponseData(webMessage2);
            if (data != null) {
                String eventName = data.optString("eventName");
                JSONObject params = data.optJSONObject("params");
                if (params != null) {
                    // A missing is_ad_event reads as 0, so only an explicit 1 skips the
                    // enrichment, and ad events are logged with params exactly as sent.
                    if (params.optInt("is_ad_event") != 1) {
                        // uuid and, for monitor_event, event_time are written only inside this
                        // branch. A page that sets pre_page itself therefore gets neither; for
                        // example, params {pre_page:"a"} get no uuid.
                        if (!params.has("pre_page")
                                && context instanceof DescriptionProvider) {
                            params.put("pre_page",
                                    ((DescriptionProvider) context).getDescription());
                            params.put("uuid", getHandlerName());
                            if ("monitor_event".equals(eventName)) {
                                params.put("event_time", System.currentTimeMillis());
                            }
                        }
                        if (!params.has("cur_page")
                                && context instanceof ImageUrlProvider) {
                            params.put("cur_page",
                                    ((ImageUrlProvider) context).getImageUrl());
                        }
                    }
                    // An event without a name is not logged, even though its params may already
                    // have been changed above.
                    if (!TextUtils.isEmpty(eventName)) {
                        LogServiceProxy.get().onEventV3(eventName, params, null);
                    }
                }
            }
        }
        sendSuccess(webMessage2.c);
    }
}
