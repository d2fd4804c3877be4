/*
 * Bridge handler that takes the data the inherited getResponseData derives from the message. When
 * both that object and the MallService from ServiceLocator are present, it hands the data to
 * openMallPage with the current context. Success is sent afterwards whether or not a page was
 * opened.
 */
package com.ss.android.homed.pm_app_base.web.bridge.method;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.mall.MallService;
import com.ss.android.homed.pm_app_base.service.ServiceLocator;
import com.ss.android.homed.webview.jsbridge.BaseJsBridgeHandler;

import org.json.JSONObject;

public class ReportMethod extends BaseJsBridgeHandler {
    public static ChangeQuickRedirect changeQuickRedirect;


    @Override
    public void handleRequestAsync(com.bytedance.ies.web.a.h message, JSONObject requestJSObject) throws Exception {
        if (PatchProxy.proxy(new Object[]{message, requestJSObject}, this, changeQuickRedirect, false, 42489).isSupported) {
            return;
        }
        JSONObject json = getResponseData(message);
        if (json != null) {
            Context context = getContext2();
            MallService mallService = ServiceLocator.getPanoramaService();
            // A missing service is skipped silently, and the page still gets success below.
            if (mallService != null) {
                mallService.openMallPage(context, json);
            }
        }
        sendSuccess(message.c);
    }
}
