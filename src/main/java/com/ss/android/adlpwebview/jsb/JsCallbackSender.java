/*
 * Sends a reply back to page script by loading a javascript: URL that hands a JSON callback
 * message to the page's bridge object.
 */
package com.ss.android.adlpwebview.jsb;

import android.webkit.WebView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.ad.utils.WebViewUtils;
import com.ss.android.adlpwebview.log.AdLpLogger;

import org.json.JSONObject;

public class JsCallbackSender {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void sendCallback(WebView webView, String callbackId, JSONObject params) {
        if (PatchProxy.proxy(new Object[]{webView, callbackId, params}, null, changeQuickRedirect, true, 33276).isSupported) {
            return;
        }
        // Builds {"__msg_type":"callback","__callback_id":id,"__params":params}; any exception
        // from building or loading is logged and swallowed, so callers never see a failure.
        try {
            JSONObject message = new JSONObject();
            message.put("__msg_type", "callback");
            message.put("__callback_id", callbackId);
            message.put("__params", params);
            WebViewUtils.loadUrl(webView, "javascript:ToutiaoJSBridge._handleMessageFromToutiao(" + message.toString() + ")");
        } catch (Exception e) {
            AdLpLogger.logJsbEvent("AdLpSdk", "sendCallbackToJs", e);
        }
    }
}
