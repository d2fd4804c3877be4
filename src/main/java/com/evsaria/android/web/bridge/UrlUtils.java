/*
 * Tells whether a string is an HTTP or HTTPS URL by looking only at its scheme prefix.
 */
package com.evsaria.android.web.bridge;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class UrlUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static boolean isHttpUrl(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 82877);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (StringUtils.isEmpty(url)) {
            return false;
        }
        return url.startsWith("http://") || url.startsWith("https://");
    }
}
