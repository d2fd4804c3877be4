// Stand-in for the ies jsbridge2 WebView bridge (outside code): binds a bridge to a WebView, keeps its clients and hosts, hands the page's calls to the modules it is given, and sends replies and events to the page.
package com.bytedance.ies.web.jsbridge2;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bytedance.ies.web.a.d;
import com.bytedance.ies.web.a.f;
import com.bytedance.ies.web.a.h;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

import org.json.JSONException;
import org.json.JSONObject;

public class z {
    private WebView webView;
    private final y core;
    private String namespace;
    private f configHandler;
    private final List<String> safeHosts = new ArrayList<>();
    private final List<String> publicHosts = new ArrayList<>();
    private BiFunction<String, z, d> modules;

    private z(WebView webView, y core) {
        this.webView = webView;
        this.core = core;
        if (core != null) {
            safeHosts.addAll(core.getSafeHosts());
        }
        if (webView != null) {
            // The page calls the app through this object, one JSON message
            // ({__msg_type, __callback_id, func, params}) a call.
            webView.addJavascriptInterface(new Object() {
                @JavascriptInterface
                public void call(String message) {
                    WebView view = z.this.webView;
                    if (view != null) {
                        view.post(() -> dispatch(message));
                    }
                }
            }, jsObjectName());
        }
    }

    /** Where the bridge gets the module for a call's name, made for this bridge (null: none). */
    public z setModules(BiFunction<String, z, d> modules) {
        this.modules = modules;
        return this;
    }

    /** Hands a page's call to its module; a module that answers at once (h.j) is answered here. */
    private void dispatch(String message) {
        try {
            JSONObject json = new JSONObject(message);
            JSONObject params = json.optJSONObject("params");
            h call = new h(json.optString("__msg_type", "call"), json.optString("__callback_id"), json.optString("func"),
                    params != null ? params : new JSONObject());
            d module = modules != null ? modules.apply(call.d, this) : null;
            if (module == null) {
                Log.w("JsBridge", "no module for " + call.d);
                // As the core bridge (PriceInfo) answers a name it has no handler for.
                b(call.c, new JSONObject().put("code", -2).put("__err_msg", "method not found: " + call.d));
                return;
            }
            JSONObject resp = new JSONObject();
            module.a(call, resp);
            if (call.j) {
                b(call.c, resp);
            }
        } catch (Exception e) {
            Log.w("JsBridge", "call failed: " + message, e);
        }
    }

    private String jsObjectName() {
        return core != null && !TextUtils.isEmpty(core.getJsObjectName()) ? core.getJsObjectName() : "ToutiaoJSBridge";
    }

    public static z a(WebView webView, y core) {
        return new z(webView, core);
    }

    public WebView b() {
        return webView;
    }

    public z b(String namespace) {
        this.namespace = namespace;
        return this;
    }

    public z a(WebViewClient client) {
        if (webView != null && client != null) {
            webView.setWebViewClient(client);
        }
        return this;
    }

    public z a(WebChromeClient client) {
        if (webView != null && client != null) {
            webView.setWebChromeClient(client);
        }
        return this;
    }

    public z a(f handler) {
        this.configHandler = handler;
        return this;
    }

    public z b(List<String> hosts) {
        if (hosts != null) {
            safeHosts.addAll(hosts);
        }
        return this;
    }

    public z a(List<String> hosts) {
        if (hosts != null) {
            publicHosts.addAll(hosts);
        }
        return this;
    }

    /** Whether the url's host is one of the safe hosts (or a subdomain of one). */
    public boolean c(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String host;
        try {
            host = Uri.parse(url).getHost();
        } catch (Exception e) {
            return false;
        }
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        for (String safe : safeHosts) {
            if (safe != null && (host.equals(safe) || host.endsWith("." + safe))) {
                return true;
            }
        }
        return false;
    }

    /** Sends the reply for a call back to the page under its callback id. */
    public void b(String callbackId, JSONObject data) {
        JSONObject msg = new JSONObject();
        try {
            msg.put("__msg_type", "callback");
            msg.put("__callback_id", callbackId);
            msg.put("__params", data);
        } catch (JSONException ignored) {
        }
        send(msg);
    }

    /** Sends an event to the page. */
    public void a(String event, JSONObject data) {
        JSONObject msg = new JSONObject();
        try {
            msg.put("__msg_type", "event");
            msg.put("__event_id", event);
            msg.put("__params", data);
        } catch (JSONException ignored) {
        }
        send(msg);
    }

    /** Releases the bridge; later sends are dropped. */
    public void a() {
        webView = null;
        configHandler = null;
    }

    private void send(JSONObject msg) {
        final WebView view = webView;
        if (view == null) {
            return;
        }
        final String script = "javascript:" + jsObjectName() + "._handleMessageFromToutiao(" + msg + ")";
        view.post(() -> view.evaluateJavascript(script, null));
    }
}
