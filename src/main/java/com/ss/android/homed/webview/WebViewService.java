/*
 * Declares the web view module's service. It exposes a JS message handler and a bridge callback,
 * registers a JS module class under a name, and registers a WebViewListener.
 */
package com.ss.android.homed.webview;

import com.bytedance.ies.sm.service.Module;
import com.bytedance.ies.web.a.d;
import com.ss.android.homed.webview.jsbridge.JsBridgeCallback;
import com.ss.android.homed.webview.jsbridge.JsMessageHandler;

@Module(className = "com.ss.android.homed.pm_webview.WebViewServiceModule", packageName = "com.ss.android.homed.pm_webview")
public interface WebViewService {

    JsMessageHandler getJsMessageHandler();

    JsBridgeCallback getJsBridgeCallback();

    void registerJsModule(String moduleName, Class<? extends d> module);

    void registerListener(WebViewListener listener);

}
