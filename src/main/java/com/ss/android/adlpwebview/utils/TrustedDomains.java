/*
 * Decides whether a URL's host belongs to a built-in domain set or to an additional set. A host
 * matches a domain exactly or as any subdomain of it. The host is lowercased first, and the
 * built-in entries are lowercase.
 */
package com.ss.android.adlpwebview.utils;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.HashSet;
import java.util.Set;

public class TrustedDomains {
    public static ChangeQuickRedirect changeQuickRedirect;

    // 可信域名列表
    private static final Set<String> builtinDomains = new HashSet<String>();

    static {
        builtinDomains.add("toutiao.com");
        builtinDomains.add("snssdk.com");
        builtinDomains.add("neihanshequ.com");
        builtinDomains.add("youdianyisi.com");
        builtinDomains.add("toutiaopage.com");
        builtinDomains.add("chengzijianzhan.com");
        builtinDomains.add("huoshanzhibo.com");
        builtinDomains.add("huoshan.com");
        builtinDomains.add("wukong.com");
        builtinDomains.add("zjurl.cn");
        builtinDomains.add("dcdapp.com");
        builtinDomains.add("365yg.com");
    }

    /**
     * Additional domains, matched by the same rules as the built-in set.
     */
    private static final Set<String> extraDomains = new HashSet<String>();

    // 判断一个 url 是否属于可信域名
    public static boolean isTrustedHost(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 33494);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        String host = UrlUtils.getHost(url);
        // An empty or unparseable URL gives an empty or null host, which is never trusted.
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        host = host.toLowerCase();
        for (String domain : builtinDomains) {
            // The dot prefix keeps suffix matches on label boundaries; for domain example.com,
            // host a.example.com matches but badexample.com does not.
            if (TextUtils.equals(host, domain) || host.endsWith("." + domain)) {
                return true;
            }
        }
        // Checked only after no built-in domain matched; these entries are compared as stored,
        // without lowercasing.
        if (!extraDomains.isEmpty()) {
            for (String domain : extraDomains) {
                if (TextUtils.equals(host, domain) || host.endsWith("." + domain)) {
                    return true;
                }
            }
        }
        return false;
    }
}
