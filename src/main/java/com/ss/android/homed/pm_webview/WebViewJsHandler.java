/*
 * Handles the JS bridge "config" call, which asks for a session for a page. a(h) selects such
 * messages, and a(h, JSONObject, String, e) stores the response callback and runs
 * handleConfigRequest. That method answers at once from the bridge or from an existing session;
 * otherwise it records a pending key and request. The JsBridgeManager later reports a session
 * through onSessionResult, which passes it to each live handler in the static weak observer list.
 * Only the handler whose pendingKey matches the identity answers, and only after checking that its
 * WebView still shows an http page on the same host. destroy detaches a handler from the list, the
 * bridge and the manager.
 */
package com.ss.android.homed.pm_webview;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.web.a.f;
import com.bytedance.ies.web.a.h;
import com.bytedance.ies.web.jsbridge2.z;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class WebViewJsHandler implements f, WeakHandler2.MessageListener, com.ss.android.homed.pm_webview.jsbrifge.JsBridgeManager.SessionListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Empty list passed to setAllowedHosts by the constructor; getAllowedHosts returns this same
     * list.
     */
    private List<String> allowedHosts = new ArrayList<>();

    /**
     * Shared by all instances. Each constructor adds its handler and destroy removes it, and the
     * weak keys let a handler that was never destroyed still be collected.
     */
    protected static WeakObserverList<WebViewJsHandler> observers = new WeakObserverList<>();

    protected WeakReference<Context> contextRef;
    protected com.ss.android.homed.pm_webview.jsbrifge.JsBridgeManager jsBridgeManager;
    protected Handler handler;
    protected z bridge;
    protected com.bytedance.ies.web.a.e responseCallback;
    /**
     * pendingKey and pendingRequest are set together by handleConfigRequest when no session exists
     * yet. Both are cleared before each new config request and again once a matching session
     * result arrives.
     */
    private String pendingKey;
    private h pendingRequest;
    private com.ss.android.homed.pm_webview.jsbrifge.JsSession session;

    public WebViewJsHandler(Context context) {
        contextRef = new WeakReference<>(context);
        // Messages are delivered on the main thread, and WeakHandler2 holds this handler only
        // weakly.
        handler = new WeakHandler2(Looper.getMainLooper(), this);
        // With a null context there is no manager, so no session results arrive and config
        // requests are answered with code 0.
        if (context != null) {
            jsBridgeManager = com.ss.android.homed.pm_webview.jsbrifge.JsBridgeManager.getInstance(context);
            jsBridgeManager.addListener(this);
        }

        observers.register(this);
        this.setAllowedHosts(this.allowedHosts);
    }

    @Override
    public void onSessionResult(String identity, com.ss.android.homed.pm_webview.jsbrifge.JsSession session, String entranceUrl) {
        if (PatchProxy.proxy(new Object[] { identity, session, entranceUrl }, this, changeQuickRedirect, false, 64340).isSupported) {
            return;
        }
        // Each handler is also a manager listener, so one session result can reach the same
        // handler more than once. completePendingRequest clears its pending fields on the first
        // match, so later calls return early.
        Iterator<WebViewJsHandler> iterator = observers.iterator();
        while (iterator.hasNext()) {
            WebViewJsHandler observer = iterator.next();
            if (observer != null) {
                observer.completePendingRequest(identity, session, entranceUrl);
            }
        }
    }

    private void registerBridge(z bridge) {
        if (PatchProxy.proxy(new Object[] { bridge }, this, changeQuickRedirect, false, 64342).isSupported) {
            return;
        }
        com.ss.android.homed.pm_webview.jsbrifge.JsBridgeRegistry.getInstance().registerBridge(bridge);
    }

    public List<String> getAllowedHosts() {
        return this.allowedHosts;
    }

    public void setAllowedHosts(List<String> allowedHosts) {
    }

    public void onBridgeAttached(z jsBridgeWebHelper) {

    }

    @Override
    public void a(h jsonMessage, JSONObject customData, String url, com.bytedance.ies.web.a.e responseCallback) {
        if (PatchProxy.proxy(new Object[] { jsonMessage, customData, url, responseCallback }, this, changeQuickRedirect, false, 64338).isSupported) {
            return;
        }
        try {
            // A new call replaces the stored callback, and handleConfigRequest then discards any
            // earlier pending request.
            this.responseCallback = responseCallback;
            // 确保 responseCallback 不为 null
            if (this.responseCallback != null) {
                this.handleConfigRequest(jsonMessage, customData, url);
            }
        } catch (Exception e) {
            // Any exception, including a JSONException from customData.put, is printed and the
            // request is left unanswered.
            e.printStackTrace();
        }
    }

    @Override
    public boolean a(h webMessage) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{webMessage}, this, changeQuickRedirect, false, 64339);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // 检查是否为配置请求
        return webMessage != null
                && "call".equals(webMessage.b)
                && "config".equals(webMessage.d)
                && !TextUtils.isEmpty(webMessage.c);
    }

    public void setBridge(final z bridge) {
        if (PatchProxy.proxy(new Object[] { bridge }, this, changeQuickRedirect, false, 64350).isSupported) {
            return;
        }
        // A null bridge only clears the field. For a non-null bridge, registration runs first and
        // then the onBridgeAttached hook.
        this.bridge = bridge;
        if (this.bridge != null) {
            this.registerBridge(this.bridge);
            this.onBridgeAttached(this.bridge);
        }
    }

    @Override
    public void onMessage(Message msg) {
        // 基类不处理消息，子类可重写
        if (msg == null) {
            return;
        }
        switch (msg.what) {
            default:
                break;
        }
    }

    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64348).isSupported) {
            return;
        }
        // Leaving the observer list first means no further session results reach this handler
        // while its bridge is torn down.
        observers.unregister(this);
        if (this.bridge != null) {
            this.bridge.a();
            this.bridge = null;
        }
        if (this.jsBridgeManager != null) {
            this.jsBridgeManager.removeListener(this);
        }
        this.responseCallback = null;
    }

    public void sendEvent(String eventName, JSONObject params) {
        if (PatchProxy.proxy(new Object[] { eventName, params }, this, changeQuickRedirect, false, 64343).isSupported) {
            return;
        }
        // Events sent before setBridge or after destroy are dropped.
        if (this.bridge != null) {
            this.bridge.a(eventName, params);
        }
    }

    private void completePendingRequest(String identity, com.ss.android.homed.pm_webview.jsbrifge.JsSession session, String entranceUrl) {
        if (PatchProxy.proxy(new Object[] { identity, session, entranceUrl }, this, changeQuickRedirect, false, 64345).isSupported) {
            return;
        }
        // Only a handler whose pending key equals the reported identity, and which still has a
        // request waiting, goes on.
        if (identity == null || !identity.equals(this.pendingKey) || this.pendingRequest == null) {
            return;
        }
        final h jsonMessage = this.pendingRequest;
        // The pending fields are cleared before the checks below, so a failed check ends the wait
        // without an answer.
        this.pendingKey = null;
        this.pendingRequest = null;

        WebView webView = null;
        if (this.bridge != null) {
            webView = this.bridge.b();
        }

        String currentUrl = null;
        if (webView != null) {
            currentUrl = webView.getUrl();
        }
        // 验证当前页面URL是否与会话域名匹配
        if (TextUtils.isEmpty(currentUrl) || !isHttpUrl(currentUrl)) {
            return;
        }

        try {
            String currentHost = Uri.parse(currentUrl).getHost();
            // The page host must equal entranceUrl exactly. For example, a request made on host
            // "a.example" is answered only if entranceUrl is "a.example" and the WebView still
            // shows an http(s) page on "a.example".
            if (currentHost == null || !currentHost.equals(entranceUrl)) {
                return;
            }

            JSONObject customData = new JSONObject();
            // code is 1 when a session came back and 0 when it is null; in the null case hosts is
            // null too.
            customData.put("code", session != null ? 1 : 0);

            List<String> hosts = session != null ? session.permissionList : null;
            if (this.responseCallback != null) {
                this.responseCallback.a(hosts, jsonMessage, customData);
            }

            this.session = session;

        } catch (Exception e) {
        }
    }

    public static boolean isHttpUrl(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 64346);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.startsWith("http://") || url.startsWith("https://");
    }

    private boolean handleConfigRequest(h jsonMessage, JSONObject customData, String url) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonMessage, customData, url}, this, changeQuickRedirect, false, 64337);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        // Pending state is reset first, so a request that gets an immediate answer leaves nothing
        // waiting.
        JSONObject params = jsonMessage.e;
        this.pendingKey = null;
        this.pendingRequest = null;

        String clientId = null;
        if (params != null) {
            // client_id takes priority whenever the key is present, even if its value is empty;
            // clientID is read only when client_id is absent. optString yields an empty string for
            // a missing key, and the next check treats that as missing.
            if (params.has("client_id")) {
                clientId = params.optString("client_id");
            } else {
                clientId = params.optString("clientID");
            }
        }
        // 参数验证
        if (TextUtils.isEmpty(clientId) || jsBridgeManager == null) {
            customData.put("code", 0);
            if (this.responseCallback != null) {
                this.responseCallback.a(null, jsonMessage, customData);
            }
            return true;
        }

        if (TextUtils.isEmpty(url)) {
            customData.put("code", 0);
            if (this.responseCallback != null) {
                this.responseCallback.a(null, jsonMessage, customData);
            }
            return true;
        }

        String host = null;
        try {
            host = Uri.parse(url).getHost();
        } catch (Exception e) {
        }
        // bridge 已允许该 URL 时直接返回成功响应
        boolean canHandleUrl = canHandleUrl(url);
        if (canHandleUrl) {
            customData.put("code", 1);
            if (this.responseCallback != null) {
                this.responseCallback.a(null, jsonMessage, customData);
            }
            return true;
        }
        // 只处理HTTP URL
        boolean httpUrl = isHttpUrl(url);
        // A non-http URL gets no answer and leaves no pending state.
        if (!httpUrl) {
            return false;
        }

        // Sessions are looked up by host and clientId; a match is also stored in this.session.
        com.ss.android.homed.pm_webview.jsbrifge.JsSession existingSession = jsBridgeManager.getSession(host, clientId);
        if (existingSession != null) {
            // 会话已存在，直接返回成功
            this.session = existingSession;
            customData.put("code", 1);
            if (this.responseCallback != null) {
                this.responseCallback.a(null, jsonMessage, customData);
            }
            return true;
        }

        this.pendingKey = com.ss.android.homed.pm_webview.jsbrifge.JsSession.buildKey(host, clientId);
        this.pendingRequest = jsonMessage;

        return false;
    }

    public boolean canHandleUrl(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 64336);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // False when no bridge is set; otherwise whatever bridge.c(url) returns.
        return this.bridge != null && this.bridge.c(url);
    }
}
