/*
 * Reads one named cookie from the WebView cookie store and flushes pending cookie writes.
 * getCookieValue fetches the cookie string for a URL, splits it on ';', and matches each name
 * case-insensitively after trimming it. It returns the first match's value, or "" when nothing
 * matches or anything throws. syncCookies calls CookieSyncManager.sync and only prints any
 * failure.
 */
package com.bytedance.sdk.account.utils;

import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public final class CookieUtils {
    // Hotfix redirect hook, set by the patch framework
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getCookieValue(String url, String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, key}, null, changeQuickRedirect, true, 27278);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            String cookieStr = CookieManager.getInstance().getCookie(url);

            if (!TextUtils.isEmpty(cookieStr)) {
                for (String cookieItem : cookieStr.split(";")) {
                    if (TextUtils.isEmpty(cookieItem)) {
                        continue;
                    }
                    // Split on the first '=' only, so the value keeps any '=' it contains.
                    String[] cookieArray = cookieItem.split("=", 2);

                    if (cookieArray.length < 2) {
                        continue;
                    }

                    // Example: for "a=1; SID=x=y" and key "sid", the item " SID=x=y" splits into "
                    // SID" and "x=y", so the method returns "x=y"; values are not trimmed.
                    if (cookieArray[0] != null
                            && cookieArray[0].trim().equalsIgnoreCase(key)) {
                        return cookieArray[1];
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void syncCookies() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 27279).isSupported) {
            return;
        }
        try {
            // CookieSyncManager.getInstance throws IllegalStateException when no instance was
            // created, and the catch below swallows it.
            CookieSyncManager.getInstance().sync();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
