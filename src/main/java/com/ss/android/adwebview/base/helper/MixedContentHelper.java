/*
 * Sets the mixed content mode and third-party cookie acceptance for a web view, with the
 * implementation chosen once at class load. From Lollipop on, both calls go to the platform, each
 * with a null check and with exceptions swallowed; before that, both are no-ops. The static
 * methods only forward to the chosen instance after the patch proxy check.
 */
package com.ss.android.adwebview.base.helper;

import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 * 按系统版本配置混合内容模式与第三方cookie
 */
public class MixedContentHelper {

    public static ChangeQuickRedirect quickRedirect;

    static LegacyMixedContent impl;

    static {
        // Chosen once in the static initializer, so every later call uses the same implementation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            impl = new ModernMixedContent();
        } else {
            impl = new LegacyMixedContent();
        }
    }

    /**
     * setMixedContentMode 混合模式
     */
    public static void setMixedContentMode(WebSettings webSettings, int mixedContentMode) {
        if (PatchProxy
                .proxy(new Object[]{webSettings, mixedContentMode}, null, quickRedirect, true, 34138)
                .isSupported) {
            return;
        }

        impl.setMixedContentMode(webSettings, mixedContentMode);
    }

    /**
     * 第三方cookie
     */
    public static void setAcceptThirdPartyCookies2(WebView webview, boolean accept) {
        if (PatchProxy
                .proxy(new Object[]{webview, Byte.valueOf(accept ? (byte) 1 : (byte) 0)}, null, quickRedirect, true, 34139)
                .isSupported) {
            return;
        }

        // Forwards to setAcceptThirdPartyCookies3 on the chosen instance; on older systems that
        // call does nothing.
        impl.setAcceptThirdPartyCookies3(webview, accept);
    }

    private static class ModernMixedContent extends LegacyMixedContent {
        public static ChangeQuickRedirect quickRedirect;

        @Override
        public void setMixedContentMode(WebSettings webSettings, int mixedContentMode) {
            if (PatchProxy
                    .proxy(new Object[]{webSettings, mixedContentMode}, this, quickRedirect, false,
                            34136).isSupported) {
                return;
            }

            try {
                // A null settings object is skipped quietly, and any exception from the platform
                // call is dropped.
                if (webSettings != null) {
                    webSettings.setMixedContentMode(mixedContentMode);
                }
            } catch (Exception e) {
                // ignore
            }
        }

        @Override
        public void setAcceptThirdPartyCookies3(WebView webview, boolean accept) {
            if (PatchProxy
                    .proxy(new Object[]{webview, Byte.valueOf(accept ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 34137)
                    .isSupported) {
                return;
            }

            try {
                if (webview != null) {
                    // CookieManager.getInstance returns the shared cookie manager, but this
                    // setting is applied to the given WebView only.
                    CookieManager.getInstance().setAcceptThirdPartyCookies(webview, accept);
                }
            } catch (Exception e) {
                // ignore
            }
        }
    }

    /**
     * No-op base for older systems; the modern subclass overrides both methods.
     */
    private static class LegacyMixedContent {
        public void setMixedContentMode(WebSettings webSettings, int mixedContentMode) {
            //do nothing
        }

        public void setAcceptThirdPartyCookies3(WebView webview, boolean accept) {
            //do nothing
        }

    }


}
