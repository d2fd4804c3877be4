/*
 * Receives function calls from the page as Handler messages, checks them and routes each one to a
 * registered FuncHandler. Replies go back to the page through FrontendFuncExecuteResult.
 * handleMessage accepts only FrontendFuncMessage objects of type "call" that carry a name.
 * dispatch then checks three things in order: whether any of the three handler maps knows the
 * name, whether the current page URL may use it, and which handler to run. The maps are searched
 * in a fixed priority, and an optional FuncEventListener is told about each outcome.
 * onActivityResume reattaches the download bridge to the WebView's context.
 */
package com.ss.android.adlpwebview.jsb;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;

import com.bytedance.article.common.jsbridge.JsEventDispatcher;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.adlpwebview.DebugFlags;
import com.ss.android.adlpwebview.jsb.frontend.FuncEventListener;
import com.ss.android.adlpwebview.jsb.frontend.FuncHandler;
import com.ss.android.adlpwebview.jsb.info.AdLpInfo;
import com.ss.android.adlpwebview.jsb.info.FrontendFuncExecuteResult;
import com.ss.android.adlpwebview.jsb.info.FrontendFuncMessage;
import com.ss.android.adlpwebview.log.AdLpLogger;
import com.ss.android.adlpwebview.utils.HostConfigRegistry;
import com.ss.android.adlpwebview.utils.TrustedDomains;
import com.ss.android.adwebview.download.AdWebViewDownloadBridge;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FrontendFuncHandler extends Handler {
    public static ChangeQuickRedirect changeQuickRedirect;
    private JsEventDispatcher bridge;
    private AdLpInfo adInfo;
    private FuncEventListener listener;
    /**
     * Public; its current URL decides hasPermission, and every reply sent from dispatch is loaded
     * into it.
     */
    public WebView webView;
    /**
     * Searched first by findHandler; a name found only here passes hasPermission only when the
     * page is on a trusted host.
     */
    private Map<String, FuncHandler> handlers;
    /**
     * Searched second; on an untrusted host a name here also needs the page's host config to list
     * it in domains.
     */
    private Map<String, FuncHandler> extraHandlers;
    /**
     * Searched last, but hasPermission allows any name here on every page, trusted or not.
     */
    private Map<String, FuncHandler> fallbackHandlers;
    private AdWebViewDownloadBridge downloadHelper;

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        // When the PatchProxy result reports isSupported, the method returns at once; every method
        // below opens with the same check.
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 33289).isSupported) {
            return;
        }
        super.handleMessage(message);
        // Any other object type throws; a message with the wrong type or an empty name is only
        // logged, so the page gets no callback for it.
        if (message.obj instanceof FrontendFuncMessage) {
            FrontendFuncMessage frontendFuncMessage = (FrontendFuncMessage) message.obj;
            if ("call".equals(frontendFuncMessage.type) && !TextUtils.isEmpty(frontendFuncMessage.funcName)) {
                dispatch(frontendFuncMessage);
                return;
            }
            AdLpLogger.logEvent("JsbFrontendFuncHandler", "error call: " + message.obj);
            return;
        }
        throw new IllegalStateException("only FrontendFuncMessage: " + message.obj);
    }

    private void dispatch(FrontendFuncMessage frontendFuncMessage) {
        if (PatchProxy.proxy(new Object[]{frontendFuncMessage}, this, changeQuickRedirect, false, 33293).isSupported) {
            return;
        }
        // The result keeps the message's callbackId and starts as JSB_SUCCESS with code 1 until a
        // branch below changes it.
        FrontendFuncExecuteResult frontendFuncExecuteResult = new FrontendFuncExecuteResult(frontendFuncMessage.callbackId);
        if (!hasHandler(frontendFuncMessage.funcName)) {
            FuncEventListener funcEventListener = this.listener;
            if (funcEventListener != null) {
                funcEventListener.onNoHandler(frontendFuncMessage.funcName, frontendFuncMessage.funcParams, frontendFuncExecuteResult);
            }
            addExtraInfo(frontendFuncMessage, frontendFuncExecuteResult);
            // setStatus maps JSB_NO_HANDLER to code 0, so the page receives code 0, ret
            // JSB_NO_HANDLER and any params the listener added.
            frontendFuncExecuteResult.setStatus("JSB_NO_HANDLER");
            frontendFuncExecuteResult.doReturn(this.webView);
        } else if (!hasPermission(frontendFuncMessage.funcName)) {
            FuncEventListener funcEventListener = this.listener;
            if (funcEventListener != null) {
                funcEventListener.onNoPermission(frontendFuncMessage.funcName, frontendFuncMessage.funcParams, frontendFuncExecuteResult);
            }
            // findHandler can be null here when the name is mapped to a null value, so handleDenied
            // is called only when a handler exists.
            FuncHandler deniedHandler = findHandler(frontendFuncMessage.funcName);
            if (deniedHandler != null) {
                deniedHandler.handleDenied(frontendFuncMessage.funcParams, frontendFuncExecuteResult);
            }
            addExtraInfo(frontendFuncMessage, frontendFuncExecuteResult);
            // JSB_NO_PERMISSION maps to code -1; params set by the listener or by handleDenied are
            // sent along with it.
            frontendFuncExecuteResult.setStatus("JSB_NO_PERMISSION");
            frontendFuncExecuteResult.doReturn(this.webView);
        } else {
            FuncHandler findHandler = findHandler(frontendFuncMessage.funcName);
            // Here the name exists as a key but maps to null, so the bridge decides; a reply is
            // sent only when dispatchForResult returns true, carrying the params it wrote into the
            // result.
            if (findHandler == null) {
                if (this.bridge.dispatchForResult(frontendFuncMessage.funcName, frontendFuncMessage.funcParams, frontendFuncMessage.callbackId, frontendFuncExecuteResult.getParams())) {
                    frontendFuncExecuteResult.doReturn(this.webView);
                }
            } else {
                FuncEventListener funcEventListener = this.listener;
                if (funcEventListener != null) {
                    funcEventListener.onBeforeCall(frontendFuncMessage.funcName, frontendFuncMessage.funcParams, frontendFuncExecuteResult);
                }
                // dispatch sends no callback after handleCall on this path, so the page gets a
                // reply only if the handler or a listener calls doReturn.
                findHandler.handleCall(this, this.webView, frontendFuncMessage.funcParams, frontendFuncExecuteResult);
                FuncEventListener afterCallListener = this.listener;
                if (afterCallListener != null) {
                    afterCallListener.onAfterCall(frontendFuncMessage.funcName, frontendFuncMessage.funcParams, frontendFuncExecuteResult);
                }
            }
        }
    }

    /**
     * Tries handlers, then extraHandlers, then fallbackHandlers, and keeps the first non-null
     * value. For example, a name mapped to null in handlers but to H in extraHandlers yields H. It
     * returns null only when all three give null.
     */
    private FuncHandler findHandler(String funcName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{funcName}, this, changeQuickRedirect, false, 33290);
        if (proxy.isSupported) {
            return (FuncHandler) proxy.result;
        }
        FuncHandler funcHandler = this.handlers.get(funcName);
        if (funcHandler == null) {
            funcHandler = this.extraHandlers.get(funcName);
        }
        return funcHandler == null ? this.fallbackHandlers.get(funcName) : funcHandler;
    }

    /**
     * Uses containsKey, so a name mapped to a null value still counts as present; that is how
     * dispatch can reach its null-handler branch.
     */
    private boolean hasHandler(String funcName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{funcName}, this, changeQuickRedirect, false, 33280);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return this.handlers.containsKey(funcName) || this.extraHandlers.containsKey(funcName) || this.fallbackHandlers.containsKey(funcName);
    }

    /**
     * A trusted host, or a name in fallbackHandlers, is always allowed. Otherwise both the host
     * config and extraHandlers must know the name. For example, a page on an untrusted host
     * calling a name that exists only in handlers gets false, and the reply is JSB_NO_PERMISSION.
     */
    private boolean hasPermission(String funcName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{funcName}, this, changeQuickRedirect, false, 33291);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        String url = this.webView.getUrl();
        if (TrustedDomains.isTrustedHost(url) || this.fallbackHandlers.containsKey(funcName)) {
            return true;
        }
        HostConfigRegistry.HostConfig hostConfig = HostConfigRegistry.getHostConfig(url);
        // All three must hold: a config exists for the URL, its domains list the name, and
        // extraHandlers contains it.
        if (hostConfig == null || !hostConfig.domains.contains(funcName) || !this.extraHandlers.containsKey(funcName)) {
            return false;
        }
        return true;
    }

    public void onActivityResume(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 33283).isSupported) {
            return;
        }
        AdWebViewDownloadBridge adWebViewDownloadBridge = this.downloadHelper;
        if (adWebViewDownloadBridge != null) {
            WebView webView = this.webView;
            // If webView is null the bridge is attached with a null context.
            adWebViewDownloadBridge.attach(webView != null ? webView.getContext() : null);
        }
    }

    private void addExtraInfo(FrontendFuncMessage frontendFuncMessage, FrontendFuncExecuteResult frontendFuncExecuteResult) {
        // Runs only when logging is enabled, adInfo is set with adId above 0, and the called name
        // is "adInfo". For example, adId 42 adds extra_info {"cid":"42","log_extra":...} to the
        // reply.
        if (!PatchProxy.proxy(new Object[]{frontendFuncMessage, frontendFuncExecuteResult}, this, changeQuickRedirect, false, 33284).isSupported && DebugFlags.logEnabled && this.adInfo != null && this.adInfo.adId > 0 && TextUtils.equals("adInfo", frontendFuncMessage.funcName)) {
            HashMap hashMap = new HashMap();
            hashMap.put("cid", String.valueOf(this.adInfo.adId));
            hashMap.put("log_extra", this.adInfo.logExtra);
            frontendFuncExecuteResult.addParam("extra_info", new JSONObject(hashMap));
        }
    }
}
