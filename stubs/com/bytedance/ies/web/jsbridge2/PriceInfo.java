// Stand-in for the ies jsbridge2 core bridge (outside code, shrunk name): looks up the method a call names, checks its permission group, runs it and answers through the page.
package com.bytedance.ies.web.jsbridge2;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import org.json.JSONObject;

public abstract class PriceInfo {
    Environment environment;
    PermissionConfig permissionConfig;
    private volatile boolean released;

    final void init(Environment environment, PermissionConfig permissionConfig) {
        this.environment = environment;
        this.permissionConfig = permissionConfig;
        onInitialize(environment);
    }

    protected abstract void onInitialize(Environment environment);

    protected abstract Context getContext(Environment environment);

    public abstract String getUrl();

    protected abstract void onWebViewUrlChanged(String url);

    /** Runs a script in the page (the WebView's evaluateJavascript when there is one). */
    protected void executeScript(String script, JsCall call) {
        WebView webView = environment != null ? environment.webView : null;
        if (webView != null && script != null) {
            webView.evaluateJavascript(script, null);
        }
    }

    /** Hands a message (a reply or an event) to the page's bridge object. */
    protected void call(JSONObject message, JsCall call) {
        String name = TextUtils.isEmpty(environment.jsObjectName) ? "ToutiaoJSBridge" : environment.jsObjectName;
        executeScript("javascript:" + name + "._handleMessageFromToutiao(" + message + ")", call);
    }

    public void handleCall(JsCall call) {
        if (released || environment == null || call == null) {
            return;
        }
        JSONObject result;
        try {
            MapInfo method = environment.getHandler(call.getMethodName());
            if (method == null) {
                result = new JSONObject().put("code", -2).put("__err_msg", "method not found: " + call.getMethodName());
            } else if (!permitted(call.getMethodName(), method)) {
                result = new JSONObject().put("code", -1).put("__err_msg", "permission denied: " + call.getMethodName());
            } else {
                CallContext context = new CallContext();
                context.name = call.getMethodName();
                context.context = getContext(environment);
                context.view = environment.webView;
                context.handler = method;
                context.permissionGroup = method.permissionGroup;
                JSONObject params = TextUtils.isEmpty(call.getParams()) ? new JSONObject() : new JSONObject(call.getParams());
                result = method.invoke(params, context);
                if (result == null) {
                    result = new JSONObject();
                }
            }
        } catch (Exception e) {
            DebugHelper.reportError(e);
            result = new JSONObject();
        }
        if (!TextUtils.isEmpty(call.getCallbackId())) {
            try {
                call(new JSONObject().put("__msg_type", "callback").put("__callback_id", call.getCallbackId()).put("__params", result), call);
            } catch (Exception e) {
                DebugHelper.reportError(e);
            }
        }
    }

    /** Public methods always; the rest when checks are off or the page's url is in a non-public group. */
    private boolean permitted(String name, MapInfo method) {
        if (!environment.enablePermissionCheck || environment.disableAllPermissionCheck
                || method.permissionGroup == PermissionGroup.PUBLIC || environment.publicMethodSet.contains(name)) {
            return true;
        }
        String url = getUrl();
        PermissionGroup group = permissionConfig != null ? permissionConfig.getPermissionGroup(url) : null;
        String host = TextUtils.isEmpty(url) ? null : Uri.parse(url).getHost();
        if (group == null && host != null) {
            for (String privateHost : environment.getPermissions().getPrivateHosts()) {
                if (host.equals(privateHost) || host.endsWith("." + privateHost)) {
                    group = PermissionGroup.PRIVATE;
                }
            }
        }
        return group != null && group != PermissionGroup.PUBLIC;
    }

    public void dispatchEvent(String event, String data) {
        try {
            call(new JSONObject().put("__msg_type", "event").put("__event_id", event).put("__params", new JSONObject(data)), null);
        } catch (Exception e) {
            DebugHelper.reportError(e);
        }
    }

    public void release() {
        released = true;
    }
}
