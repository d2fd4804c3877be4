/*
 * Single shared WebViewService that connects the web module to the app. It hands out the JS bridge
 * registry, message handler and bridge callback, and passes link resolution and JS events to the
 * WebViewListener registered last. It also sorts URLs by prefix: the pay checks are case-sensitive
 * startsWith tests against fixed strings. isPaymentUrl covers the two web pay-page prefixes and
 * isWeixinOrAlipayApp covers the two app-scheme prefixes. Most methods first ask PatchProxy and
 * return its result when isSupported is set.
 */
package com.ss.android.homed.pm_webview;

import android.content.Context;
import android.net.Uri;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.uri.UriHandler;
import com.ss.android.homed.pm_webview.jsbrifge.DefaultJsBridgeCallback;
import com.ss.android.homed.pm_webview.jsbrifge.JsBridgeRegistry;
import com.ss.android.homed.pm_webview.jsbrifge.JsMessageHandlerHolder;
import com.ss.android.homed.webview.WebViewListener;
import com.ss.android.homed.webview.WebViewService;
import com.ss.android.homed.webview.jsbridge.JsBridgeCallback;
import com.ss.android.homed.webview.jsbridge.JsMessageHandler;

import org.json.JSONObject;

public class PaymentService implements WebViewService {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The holder class is loaded on the first getInstance call, so the instance is created lazily
     * and only once, under the JVM's class initialisation lock.
     */
    private static class InstanceHolder {
        public static PaymentService INSTANCE = new PaymentService();
    }

    public static PaymentService getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 64368);
        if (proxyResult.isSupported) {
            return (PaymentService) proxyResult.result;
        }
        return InstanceHolder.INSTANCE;
    }

    /**
     * Set by registerListener and replaced by each later call. While it is null, handleLink
     * returns null and sendEvent does nothing.
     */
    private WebViewListener listener;
    /**
     * These prefixes are matched with startsWith, so a URL that differs only in letter case, or
     * has leading spaces, does not match.
     */
    private String wechatPayPrefix = "https://wx.tenpay.com";
    private String weixinScheme = "weixin://wap/pay";
    private final String alipayCashierPrefix = "https://mclient.alipay.com/cashier";
    private final String alipayAppPrefix = "alipays://platformapi/startApp";

    @Override
    public void registerListener(WebViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void registerJsModule(String namespace, Class<? extends com.bytedance.ies.web.a.d> namespaceClass) {
        if (PatchProxy.proxy(new Object[]{namespace, namespaceClass}, this, changeQuickRedirect, false, 64370).isSupported) {
            return;
        }
        // No state is kept here; the module is held only by the shared JsBridgeRegistry.
        JsBridgeRegistry.getInstance().registerModule(namespace, namespaceClass);
    }

    @Override
    public JsMessageHandler getJsMessageHandler() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64369);
        if (proxyResult.isSupported) {
            return (JsMessageHandler) proxyResult.result;
        }
        return JsMessageHandlerHolder.getInstance();
    }

    @Override
    public JsBridgeCallback getJsBridgeCallback() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64375);
        if (proxyResult.isSupported) {
            return (JsBridgeCallback) proxyResult.result;
        }
        // A new DefaultJsBridgeCallback is built on each call, so two calls never return the same
        // object.
        return new DefaultJsBridgeCallback();
    }

    public UriHandler handleLink(Context context, Uri uri, ILogParams params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, uri, params}, this, changeQuickRedirect, false, 64374);
        if (proxyResult.isSupported) {
            return (UriHandler) proxyResult.result;
        }
        // Resolution is left entirely to the listener; without one the caller gets null and must
        // handle the link itself.
        if (listener != null) {
            return listener.resolveUrl(context, uri, params);
        }
        return null;
    }

    public boolean isPaymentUrl(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 64373);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // True if either web pay-page prefix matches; a null url gives false because each helper
        // checks for null first.
        return isWechatPayUrl(url) || isAlipayCashierUrl(url);
    }

    public boolean isWeixinOrAlipayApp(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 64372);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Same pattern as isPaymentUrl, but for the two app-scheme prefixes; null gives false.
        return isWeixinPayUrl(url) || isAlipayAppUrl(url);
    }

    public boolean isWechatPayUrl(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 64366);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return url != null && url.startsWith(wechatPayPrefix);
    }

    public boolean isWeixinPayUrl(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 64376);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return url != null && url.startsWith(weixinScheme);
    }

    public boolean isAlipayCashierUrl(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 64367);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return url != null && url.startsWith(alipayCashierPrefix);
    }

    public boolean isAlipayAppUrl(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 64377);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return url != null && url.startsWith(alipayAppPrefix);
    }

    public void sendEvent(String eventName, JSONObject params) {
        if (PatchProxy.proxy(new Object[]{eventName, params}, this, changeQuickRedirect, false, 64371).isSupported) {
            return;
        }
        // Events raised before a listener is registered are dropped, not queued.
        if (listener != null) {
            listener.onJsMessage(eventName, params);
        }
    }
}
