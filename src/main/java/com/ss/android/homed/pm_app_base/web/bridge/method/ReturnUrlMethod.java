/*
 * Answers the page's load-finished call with the URL its WebView currently shows, or with a
 * failure when no WebView is attached.
 */
package com.ss.android.homed.pm_app_base.web.bridge.method;

import android.webkit.WebView;

import com.bytedance.ies.web.a.h;
import com.ss.android.homed.pm_app_base.web.bridge.response.ResponseJSON;
import com.ss.android.homed.webview.jsbridge.BaseJsBridgeHandler;

import org.json.JSONObject;

/**
 * "h5LoadFinish": the page reports it finished loading and gets back the url the WebView shows.
 */
public class ReturnUrlMethod extends BaseJsBridgeHandler {

    @Override
    public void handleRequestAsync(h message, JSONObject respData) throws Exception {
        WebView webView = getWebView();
        if (webView == null) {
            sendFailure(message.c);
            return;
        }
        JSONObject result = new ResponseJSON(1);
        // When getUrl returns null, JSONObject.put removes the key, so the reply carries code 1
        // with no url field.
        result.put("url", webView.getUrl());
        sendCallback(message.c, result);
    }
}
