/*
 * Extracts the path or the host of a URL string with java.net.URL, returning "" instead of
 * throwing when the string is null, malformed or uses a scheme that URL has no handler for.
 */
package com.bytedance.android.monitor.util;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.net.URL;

public class UrlUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getPath2(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null,
                changeQuickRedirect, true, 790);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            return new URL(url).getPath();
        } catch (Exception unused) {
            return "";
        }
    }

    public static String getHost2(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null,
                changeQuickRedirect, true, 791);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            return new URL(url).getHost();
        } catch (Exception unused) {
            return "";
        }
    }
}
