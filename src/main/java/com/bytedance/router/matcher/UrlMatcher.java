/*
 * Checks whether a URL fits a regular expression over its scheme-specific part, and exposes a
 * scheme and host alongside that pattern.
 */
package com.bytedance.router.matcher;

import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.regex.Pattern;

/**
 * Url 模式匹配
 */
public class UrlMatcher {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String scheme;
    private String host;
    /**
     * Regular expression that must match the whole scheme-specific part, not just a prefix of it.
     */
    private String pathPattern;

    public String getScheme() {
        return scheme;
    }

    public String getHost() {
        return host;
    }

    /**
     * 模式匹配
     *
     * @param url 待匹配的 Url
     */
    public boolean matches(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 24870);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        String schemeSpecificPart = Uri.parse(url).getSchemeSpecificPart();
        // A bare scheme such as "app:" leaves nothing to match and fails.
        if (TextUtils.isEmpty(schemeSpecificPart)) {
            return false;
        }

        return Pattern.matches(pathPattern, schemeSpecificPart);
    }

}
