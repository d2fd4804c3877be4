/*
 * Intercepts URLs loaded in the WebView and runs a registered HostMethod. The URL's scheme must
 * match one fixed value, and its host is the key into hostMethods. handleUrl reports whether the
 * URL was claimed, and invokeHostMethod does the lookup and the call. onActivityResume only
 * forwards to the FrontendFuncHandler it holds.
 */
package com.ss.android.adlpwebview.jsb;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.adlpwebview.jsb.host.HostMethod;
import com.ss.android.adlpwebview.log.AdLpLogger;

import java.util.Map;

public class HostMethodHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    private WebView webView;
    private FrontendFuncHandler frontendHandler;
    private Map<String, HostMethod> hostMethods;

    /**
     * Returns false for an empty or unparsable URL, another scheme, or a host that is not a key.
     * It returns true whenever the key exists, even when it maps to null, because
     * invokeHostMethod's result is ignored.
     */
    public boolean handleUrl(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 33296);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            Uri uri;
            try {
                uri = Uri.parse(url);
            } catch (Exception e) {
                AdLpLogger.logJsbEvent("JsbHostMethodHandler", "handleUrl", e);
                return false;
            }
            if (!"bytedance".equals(uri.getScheme()) || !this.hostMethods.containsKey(uri.getHost())) {
                return false;
            }
            invokeHostMethod(uri);
            return true;
        }
    }

    private boolean invokeHostMethod(Uri uri) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 33299);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        HostMethod hostMethod = this.hostMethods.get(uri.getHost());
        // A key mapped to null is logged and yields false.
        if (hostMethod != null) {
            hostMethod.handle(this, this.webView, uri);
            return true;
        }
        AdLpLogger.logEvent("JsbHostMethodHandler", "has no host method: " + uri);
        return false;
    }

    public void onActivityResume(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 33303).isSupported) {
            return;
        }
        FrontendFuncHandler frontendFuncHandler = this.frontendHandler;
        if (frontendFuncHandler != null) {
            frontendFuncHandler.onActivityResume(activity);
        }
    }
}
