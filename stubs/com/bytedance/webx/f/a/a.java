// Stand-in for the webx JSB invocation listener (outside code): told about each bridge call, its result and failures; logs them.
package com.bytedance.webx.f.a;

import android.util.Log;
import android.webkit.WebView;

import com.bytedance.ies.web.jsbridge2.ag;

public class a {
    private static final String TAG = "WebXJsb";
    protected final WebView webView;

    public a(WebView webView) {
        this.webView = webView;
    }

    public void a(String nameSpace, String bridgeName) {
        Log.d(TAG, "call " + nameSpace + "." + bridgeName);
    }

    public void a(String nameSpace, String bridgeName, int callbackId) {
        Log.d(TAG, "call " + nameSpace + "." + bridgeName + " callback " + callbackId);
    }

    public void a(String nameSpace, String bridgeName, int code, String msg) {
        Log.w(TAG, "fail " + nameSpace + "." + bridgeName + " code " + code + " " + msg);
    }

    public void a(String nameSpace, String bridgeName, int code, String ret, ag callback) {
        Log.d(TAG, "result " + nameSpace + "." + bridgeName + " code " + code);
    }

    public void a(String nameSpace, String bridgeName, ag callback) {
        Log.d(TAG, "result " + nameSpace + "." + bridgeName);
    }
}
