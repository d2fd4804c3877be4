/*
 * Writes the install id as a cookie for each entry in a fixed domain list through the WebView
 * CookieManager, then flushes the cookies to storage.
 */
package com.evsaria.android.utils.cookie;

import android.content.Context;
import android.webkit.CookieManager;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class CookieUtil {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Each entry is passed as the url argument of setCookie, so adding an entry extends the cookie
     * to it on the next call.
     */
    private static final String[] cookieDomains = {
            "staging.example",
            "portal.example"
    };

    public static void setInstallIdCookie(Context context, String installId) {
        if (PatchProxy.proxy(new Object[]{context, installId}, null, quickRedirect, true, 82151).isSupported) {
            return;
        }
        CookieManager manager = CookieManager.getInstance();
        for (String domain : cookieDomains) {
            // A null installId is concatenated as the text "null", so a cookie is still written.
            manager.setCookie(domain, "install_id = " + installId);
        }
        // flush moves cookies held in memory to persistent storage.
        manager.flush();
    }

    // Does nothing.
    public static void onInstallId(String installId) {
    }
}
