/*
 * Handles a bridge call by handing the current bridge to the web service's JS message handler,
 * then replying with success. The service and its handler are looked up on every call. When either
 * is absent nothing is dispatched, but the success reply still goes out.
 */
package com.ss.android.homed.pm_app_base.web.bridge.method;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.web.a.h;
import com.ss.android.homed.pm_app_base.service.ServiceLocator;
import com.ss.android.homed.webview.WebViewService;
import com.ss.android.homed.webview.jsbridge.BaseJsBridgeHandler;
import com.ss.android.homed.webview.jsbridge.JsBridgeCallback;
import com.ss.android.homed.webview.jsbridge.JsMessageHandler;

import org.json.JSONObject;

public class DispatchMethod extends BaseJsBridgeHandler {
    public static ChangeQuickRedirect redirector;

    @Override
    public void handleRequestAsync(h webMessage2, JSONObject requestData) throws Exception {
        if (PatchProxy.proxy(new Object[]{webMessage2, requestData}, this, redirector, false, 42287).isSupported) {
            return;
        }
        WebViewService webViewService = ServiceLocator.getWebService();
        if (webViewService != null) {
            JsMessageHandler handler = webViewService.getJsMessageHandler();
            if (handler != null) {
                JsBridgeCallback callback = webViewService.getJsBridgeCallback();
                // invokeCallback runs on the callback with the bridge and this message before the
                // same callback is passed to handleMessage, so that call always comes first.
                callback.invokeCallback(getBridge(), webMessage2);
                handler.handleMessage(getBridge(), callback);
            }
        }
        sendSuccess(webMessage2.c);
    }
}
