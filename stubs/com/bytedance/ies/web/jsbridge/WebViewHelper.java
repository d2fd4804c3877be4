// Stand-in for the ies old JS bridge WebView helper (outside code): keeps the WebView's clients, hosts, method lists and handlers, and sends events to the page.
package com.bytedance.ies.web.jsbridge;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class WebViewHelper implements JsEventSender {
    private WebView webView;
    private ErrorListener errorListener;
    private final Set<String> hosts = new CopyOnWriteArraySet<>();
    private final Set<String> publicMethods = new CopyOnWriteArraySet<>();
    private final Set<String> privateMethods = new CopyOnWriteArraySet<>();
    private final Map<String, JsCallHandler> handlers = new ConcurrentHashMap<>();

    private WebViewHelper(WebView webView) {
        this.webView = webView;
    }

    public static WebViewHelper with(WebView webView) {
        return new WebViewHelper(webView);
    }

    public WebViewHelper build() {
        return this;
    }

    public WebViewHelper setWebViewClient(WebViewClient client) {
        if (webView != null) {
            webView.setWebViewClient(client);
        }
        return this;
    }

    public WebViewHelper setWebChromeClient(WebChromeClient client) {
        if (webView != null) {
            webView.setWebChromeClient(client);
        }
        return this;
    }

    public WebViewHelper setErrorListener(ErrorListener listener) {
        this.errorListener = listener;
        return this;
    }

    public WebViewHelper setPublicMethods(List<String> methods) {
        publicMethods.addAll(methods);
        return this;
    }

    public WebViewHelper setPrivateMethods(List<String> methods) {
        privateMethods.addAll(methods);
        return this;
    }

    public WebViewHelper allowHost(String host) {
        hosts.add(host);
        return this;
    }

    public WebViewHelper registerHandler(String name, JsCallHandler handler) {
        handlers.put(name, handler);
        return this;
    }

    public WebView getWebView() {
        return webView;
    }

    public void release() {
        handlers.clear();
        webView = null;
    }

    @Override
    public void sendJsEvent(List<String> namedRoutes, JsEventTarget target, JSONObject args) {
        if (namedRoutes != null) {
            for (String route : namedRoutes) {
                sendEvent(route, args);
            }
        }
    }

    public void sendEvent(String eventName, JSONObject message) {
        WebView view = webView;
        if (view != null) {
            view.evaluateJavascript("javascript:ToutiaoJSBridge._handleMessageFromToutiao(" + "{\"__msg_type\":\"event\",\"__event_id\":" + JSONObject.quote(eventName) + ",\"__params\":" + message + "})", null);
        }
    }
}
