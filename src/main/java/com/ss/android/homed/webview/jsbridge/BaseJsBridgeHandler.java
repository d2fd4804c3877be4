/*
 * Base class for JS bridge handlers: it keeps a weak reference to the bridge given to setBridge
 * and derives the WebView, Context, Activity and Fragment from it. Calls to a clear the message's
 * j flag and pass to handleRequestAsync. Every reply path checks isSync first: sync handlers
 * deliver through dispatchResponse, and async ones pass the handler name and data to the bridge's
 * b method. Most methods first consult the patch proxy and return its result when it reports
 * support.
 */
package com.ss.android.homed.webview.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.web.a.h;
import com.bytedance.ies.web.jsbridge2.z;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseJsBridgeHandler implements JsWebViewProvider {

    public static ChangeQuickRedirect quickRedirect;
    /**
     * Held weakly, so this handler does not keep the bridge reachable; once the bridge is
     * collected, getBridge returns null and async replies are dropped.
     */
    protected WeakReference<z> bridgeRef;

    /**
     * Returns a fixed placeholder name unless a subclass overrides it.
     */
    public String getHandlerName() {
        return "unKnow";
    }

    /**
     * False here, so replies go through the bridge; a subclass that returns true sends replies to
     * dispatchResponse and takes its context from getFallbackContext.
     */
    public boolean isSync() {
        return false;
    }

    @Override
    public void setBridge(z bridge) {
        if (PatchProxy.proxy(new Object[]{bridge}, this, quickRedirect, false, 38569).isSupported) {
            return;
        }
        this.bridgeRef = new WeakReference<>(bridge);
    }

    /**
     * Final, so no subclass can skip clearing message.j before its handleRequestAsync runs with
     * the same respData.
     */
    @Override
    public final void a(h message, JSONObject respData) throws Exception {
        if (PatchProxy.proxy(new Object[]{message, respData}, this, quickRedirect, false, 38567).isSupported) {
            return;
        }
        message.j = false;
        handleRequestAsync(message, respData);
    }

    /**
     * Sync handlers get getFallbackContext, which is null unless overridden. Async handlers get
     * the WebView's context, or null when the bridge or WebView is gone.
     */
    public Context getContext2() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 38571);
        if (proxy.isSupported) {
            return (Context) proxy.result;
        }
        if (isSync()) {
            return getFallbackContext();
        }
        WebView webView = getWebView();
        if (webView != null) {
            Context context = webView.getContext();
            try {
                // newwebview instances wrap their host in a MutableContextWrapper
                if (webView.getClass().getName().contains("newwebview")) {
                    // A newwebview whose context is not a MutableContextWrapper falls through and
                    // returns its context unchanged.
                    if (context instanceof MutableContextWrapper) {
                        return ((MutableContextWrapper) context).getBaseContext();
                    }
                }
            } catch (Exception e) {
                // Any exception while inspecting the class yields null rather than the raw
                // context.
                return null;
            }
            return context;
        }
        return null;
    }

    public Context getFallbackContext() {
        return null;
    }

    public Activity getActivity() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 38563);
        if (proxy.isSupported) {
            return (Activity) proxy.result;
        }
        Context context = getContext2();
        // Any non-Activity context gives null, including a wrapper that was not unwrapped in
        // getContext2.
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return null;
    }

    public Fragment getFragment() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 38564);
        if (proxy.isSupported) {
            return (Fragment) proxy.result;
        }
        Context context = getContext2();
        // A fragment is returned only when the context implements FragmentHost; any other context
        // gives null.
        if (context instanceof FragmentHost) {
            return ((FragmentHost) context).getHostFragment();
        }
        return null;
    }

    public WebView getWebView() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 38568);
        if (proxy.isSupported) {
            return (WebView) proxy.result;
        }
        z bridge = getBridge();
        if (bridge != null) {
            // The WebView is whatever the bridge's b() returns.
            return bridge.b();
        }
        return null;
    }

    public z getBridge() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 38572);
        if (proxy.isSupported) {
            return (z) proxy.result;
        }
        // Read into a local so the null check and get() use the same reference.
        WeakReference<z> bridgeRef = this.bridgeRef;
        if (bridgeRef != null) {
            return bridgeRef.get();
        }
        return null;
    }

    /**
     * Does nothing here; it receives each request that passes through a.
     */
    public void handleRequestAsync(h message, JSONObject respData) throws Exception {
    }

    /**
     * Returns the message's e field, or null when the message is null.
     */
    public JSONObject getResponseData(h message) {
        if (message == null || message.e == null) {
            return null;
        }
        return message.e;
    }

    /**
     * Sync: dispatches data unless it is null, ignoring handlerName. Async: the call is dropped
     * unless a bridge was set, handlerName is non-empty, the bridge is still live and data is
     * non-null.
     */
    public void sendCallback(final String handlerName, final JSONObject data) {
        if (PatchProxy.proxy(new Object[]{handlerName, data}, this, quickRedirect, false, 38566).isSupported) {
            return;
        }
        if (isSync()) {
            if (data != null) {
                dispatchResponse(data);
            }
        } else if (this.bridgeRef != null) {
            if (TextUtils.isEmpty(handlerName)) {
                return;
            }
            z bridge = this.bridgeRef.get();
            if (bridge != null && data != null) {
                bridge.b(handlerName, data);
            }
        }
    }

    /**
     * Receives all sync replies but does nothing unless overridden, so sync replies go nowhere
     * without an override.
     */
    public void dispatchResponse(JSONObject data) {
    }

    /**
     * Replies with a JSON object holding code 1. Unlike sendCallback, the sync path always
     * dispatches and needs no name; the async path needs a non-empty name and a live bridge.
     */
    public void sendSuccess(final String handlerName) {
        if (PatchProxy.proxy(new Object[]{handlerName}, this, quickRedirect, false, 38565).isSupported) {
            return;
        }
        JSONObject respData = new JSONObject();
        // org.json declares JSONException on put; with this fixed key it is only caught and
        // printed.
        try {
            respData.put("code", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (isSync()) {
            dispatchResponse(respData);
            return;
        }
        if (!TextUtils.isEmpty(handlerName)) {
            if (this.bridgeRef != null) {
                z bridge = this.bridgeRef.get();
                if (bridge != null) {
                    bridge.b(handlerName, respData);
                }
            }
        }
    }

    /**
     * Same routing as sendSuccess, but the reply holds code -1 instead of 1.
     */
    public void sendFailure(final String handlerName) {
        if (PatchProxy.proxy(new Object[]{handlerName}, this, quickRedirect, false, 38570).isSupported) {
            return;
        }
        JSONObject respData = new JSONObject();
        try {
            respData.put("code", -1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (isSync()) {
            dispatchResponse(respData);
            return;
        }
        if (!TextUtils.isEmpty(handlerName)) {
            if (this.bridgeRef != null) {
                z bridge = this.bridgeRef.get();
                if (bridge != null) {
                    bridge.b(handlerName, respData);
                }
            }
        }
    }

}
