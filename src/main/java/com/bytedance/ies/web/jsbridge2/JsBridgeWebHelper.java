/*
 * Connects a WebViewHelper from the older jsbridge package to a JsBridge so that both handler APIs
 * serve one WebView. create() builds the helper and, only when the bridge is a WebViewBridge, a
 * PermissionCheckHandler that shares registeredNames with this class. The deprecated
 * registerHandler wraps a JsCallHandler in notifyShowAdvisoryBubbleList, registers the wrapper on
 * the bridge environment, and keeps it in handlerMap so that setPublicPermissions can mark it
 * PUBLIC later. onHandlerRegistered does the WebViewHelper-side registration for handlers added
 * directly through JsBridge. Event sending, client setup, host allowance and release go to
 * WebViewHelper, while dispatchEvent goes to the bridge.
 */
package com.bytedance.ies.web.jsbridge2;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.web.jsbridge.ErrorListener;
import com.bytedance.ies.web.jsbridge.JsCallHandler;
import com.bytedance.ies.web.jsbridge.JsEventSender;
import com.bytedance.ies.web.jsbridge.JsEventTarget;
import com.bytedance.ies.web.jsbridge.WebViewHelper;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

/**
 * 基于JS Bridge 2.0实现的WebView辅助类。
 */
public class JsBridgeWebHelper implements JsEventSender, HandlerRegisterListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final PriceInfo bridge;
    private final PermissionCheckHandler permissionChecker;
    /**
     * Keyed by handler name and filled only by this class's registerHandler; a later registration
     * under the same name replaces the entry.
     */
    private final Map<String, MapInfo> handlerMap = new ConcurrentHashMap<>();

    /**
     * Concurrent set shared with permissionChecker; this class only removes names from it.
     */
    private final Set<String> registeredNames = new CopyOnWriteArraySet<>();
    private final WebViewHelper webViewHelper;
    private final JsBridge jsBridge;

    private JsBridgeWebHelper(WebView webView, JsBridge jsBridge) {
        this.jsBridge = jsBridge;
        this.bridge = jsBridge.getBridge();
        webViewHelper = WebViewHelper.with(webView).build();
        // A custom bridge gets no permission checker, so registerHandler and onHandlerRegistered
        // then skip the WebViewHelper-side registration.
        if (this.bridge instanceof WebViewBridge) {
            permissionChecker = new PermissionCheckHandler((WebViewBridge) this.bridge, registeredNames);
        } else {
            permissionChecker = null;
        }
    }

    public static JsBridgeWebHelper create(WebView webView, JsBridge jsBridge) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{webView, jsBridge}, null, changeQuickRedirect, true, 14744);
        return proxy.isSupported ? (JsBridgeWebHelper) proxy.result : new JsBridgeWebHelper(webView, jsBridge);
    }

    public JsBridgeWebHelper setWebViewClient(WebViewClient client) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{client}, this, changeQuickRedirect, false, 14737);
        if (proxy.isSupported) {
            return (JsBridgeWebHelper) proxy.result;
        }
        webViewHelper.setWebViewClient(client);
        return this;
    }

    public JsBridgeWebHelper setWebChromeClient(WebChromeClient client) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{client}, this, changeQuickRedirect, false, 14739);
        if (proxy.isSupported) {
            return (JsBridgeWebHelper) proxy.result;
        }
        webViewHelper.setWebChromeClient(client);
        return this;
    }

    /**
     * 配置一个错误监听器
     */
    @Deprecated
    public JsBridgeWebHelper setErrorListener(ErrorListener errorListener) {
        webViewHelper.setErrorListener(errorListener);
        return this;
    }

    /**
     * 配置公有的api列表
     */
    @Deprecated
    public JsBridgeWebHelper setPublicPermissions(List<String> permissions) {
        webViewHelper.setPublicMethods(permissions);
        bridge.environment.getPermissions().addPublicMethods(permissions);
        // Only handlers already in handlerMap are switched to PUBLIC; handlers registered after
        // this call are not updated here.
        for (String publicPermission : permissions) {
            // 已注册的同名方法改为PUBLIC
            MapInfo mapInfo = handlerMap.get(publicPermission);
            if (mapInfo != null) {
                mapInfo.permissionGroup = PermissionGroup.PUBLIC;
            }
        }
        return this;
    }

    /**
     * 配置私有的api列表
     */
    @Deprecated
    public JsBridgeWebHelper setPrivatePermissions(List<String> permissions) {
        webViewHelper.setPrivateMethods(permissions);
        // Unlike setPublicPermissions, this leaves the entries already in handlerMap unchanged.
        bridge.environment.getPermissions().addPrivateMethods(permissions);
        return this;
    }

    public JsBridgeWebHelper allowHost(String host) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{host}, this, changeQuickRedirect, false, 14740);
        if (proxy.isSupported) {
            return (JsBridgeWebHelper) proxy.result;
        }
        webViewHelper.allowHost(host);
        return this;
    }

    /**
     * 注册一个基于 JS Bridge 2.0 的协议。
     *
     * @param name    协议的名称
     * @param handler 协议的执行类
     * @return 当前实例
     */
    @Deprecated
    public JsBridgeWebHelper registerHandler(String name, JsCallHandler handler) {
        // The WebViewHelper maps this name to the permission checker rather than to the given
        // handler.
        if (permissionChecker != null) {
            // 注册权限检查
            this.webViewHelper.registerHandler(name, permissionChecker);
        }
        // 包装后注册到 JS Bridge 2.0 中
        notifyShowAdvisoryBubbleList JsBridgeHandler = new notifyShowAdvisoryBubbleList(handler);
        bridge.environment.registerHandler(name, JsBridgeHandler);
        // Storing the wrapper lets setPublicPermissions change its permissionGroup later. A null
        // name throws NullPointerException here at the latest, because ConcurrentHashMap rejects
        // null keys.
        handlerMap.put(name, JsBridgeHandler);

        return this;
    }

    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14745).isSupported) {
            return;
        }
        // Releases only the WebViewHelper; the JsBridge passed to create is released through its
        // own release().
        webViewHelper.release();
    }

    @Override
    public void sendJsEvent(List<String> namedRoutes, JsEventTarget handler, JSONObject args) {
        if (PatchProxy.proxy(new Object[]{namedRoutes, handler, args}, this, changeQuickRedirect, false, 14741).isSupported) {
            return;
        }
        webViewHelper.sendJsEvent(namedRoutes, handler, args);
    }

    /**
     * 发送事件
     */
    @Deprecated
    public void sendEvent(String eventName, JSONObject message) {
        webViewHelper.sendEvent(eventName, message);
    }

    /**
     * 通过 JS Bridge 2.0 发送事件
     */
    @Deprecated
    public void dispatchEvent(String eventName, JSONObject data) {
        // The payload is sent as JSON text, so a null data throws NullPointerException.
        bridge.dispatchEvent(eventName, data.toString());
    }

    public WebView getWebView() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14743);
        return proxy.isSupported ? (WebView) proxy.result : webViewHelper.getWebView();
    }


    /**
     * 检查是否拥有权限
     */
    @Deprecated
    public boolean hasPermission(String permission) {
        // The argument is treated as a URL with a null namespace, which
        // JsBridge.getPermissionGroup turns into "host".
        return jsBridge.hasPermission(permission, null);
    }

    @Override
    public void onHandlerRegistered(String name) {
        if (PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 14735).isSupported) {
            return;
        }
        // JsBridge.registerHandler calls this when this helper is its listener. The name is
        // dropped from the shared set, and then, if a permission checker exists, the WebViewHelper
        // maps the name to it.
        registeredNames.remove(name);
        if (permissionChecker != null) {
            webViewHelper.registerHandler(name, permissionChecker);
        }
    }
}
