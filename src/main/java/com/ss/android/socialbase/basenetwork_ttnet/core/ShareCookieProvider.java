/*
 * Supplies cookies to share with requests whose host matches a configured domain list. The list
 * comes from AppConfig for the bridge's getSdkVersion() string and falls back to the bridge's
 * getHeaderNames() when empty. For a matching host, getShareCookie asks the cookie manager using
 * getSdkVersion() as the URL, then using getUserAgent(). Last, it reads the "Cookie" entry that
 * ttnetInfo.get returns for the request scheme joined to getUserAgent(). A later source is tried
 * only while the list is still empty.
 */
package com.ss.android.socialbase.basenetwork_ttnet.core;

import android.text.TextUtils;
import android.webkit.CookieManager;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ttnet.config.AppConfig;
import com.ss.android.socialbase.basenetwork_ttnet.a.TtNetBridge;

import java.net.URI;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ShareCookieProvider implements com.bytedance.frameworks.baselib.network.http.e.h {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Stays null when the constructor receives null, and getShareCookie then returns null.
     */
    private TtNetBridge hostConfig;

    public ShareCookieProvider(TtNetBridge hostConfig) {
        if (hostConfig != null) {
            this.hostConfig = hostConfig;
        }
    }

    @Override
    public List<String> getShareCookie(CookieManager cookieManager, com.bytedance.frameworks.baselib.network.http.impl.a ttnetInfo, URI metaUrl) {
        // Returns null without a cookie manager, URL or non-empty SDK version string, and also
        // when the host does not match the list.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cookieManager, ttnetInfo, metaUrl}, this, patchRedirect, false, 72109);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        if (cookieManager == null || metaUrl == null) {
            return null;
        }
        if (hostConfig == null || TextUtils.isEmpty(hostConfig.getSdkVersion())) {
            return null;
        }
        // Lookups on the same instance run one at a time, including the AppConfig read and the
        // cookie reads.
        synchronized (this) {
            List<String> enableDomainList = null;
            List<String> shareDomainList = AppConfig.getInstance(hostConfig.getAppContext().getContext()).getShareCookieHostList(hostConfig.getSdkVersion());
            if (shareDomainList == null || shareDomainList.isEmpty()) {
                shareDomainList = hostConfig.getHeaderNames();
            }

            String host = null;
            try {
                // Any exception from getHost leaves host null, which fails the match check below
                // and returns null.
                host = metaUrl.getHost();
            } catch (Exception e) {
            }
            if (!TextUtils.isEmpty(host) && matchesHost(host, shareDomainList)) {
                List<String> cookies = new ArrayList<>();
                String cookie = cookieManager.getCookie(hostConfig.getSdkVersion());
                if (!TextUtils.isEmpty(cookie)) {
                    cookies.add(cookie);
                }
                if (cookies.isEmpty()) {
                    String uaCookie = cookieManager.getCookie(hostConfig.getUserAgent());
                    if (!TextUtils.isEmpty(uaCookie)) {
                        cookies.add(uaCookie);
                    }
                }
                // The "Cookie" entry replaces the list outright. If that key is absent the list
                // becomes null, and null is returned. A throwable from the lookup is printed and
                // leaves the empty list.
                if (cookies.isEmpty() && ttnetInfo != null) {
                    try {
                        Map<String, List<String>> headers = ttnetInfo.get(URI.create(metaUrl.getScheme() + "://" + hostConfig.getUserAgent()), new LinkedHashMap());
                        if (headers != null && !headers.isEmpty()) {
                            cookies = headers.get("Cookie");
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
                enableDomainList = cookies;
            }
            return enableDomainList;
        }
    }

    @Override
    public List<String> getShareCookieHostList(String sdkVersion) {
        // The argument only gates the empty check. The lookup itself uses
        // hostConfig.getSdkVersion(), with the same getHeaderNames() fallback as getShareCookie.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{sdkVersion}, this, patchRedirect, false, 72108);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        if (TextUtils.isEmpty(sdkVersion)) {
            return null;
        }
        List<String> hostList = AppConfig.getInstance(hostConfig.getAppContext().getContext()).getShareCookieHostList(hostConfig.getSdkVersion());
        if (hostList == null || hostList.isEmpty()) {
            return hostConfig.getHeaderNames();
        }
        return hostList;
    }

    private boolean matchesHost(String host, List<String> list) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{host, list}, this, patchRedirect, false, 72110);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Domain match: "b.com" matches "b.com" and "a.b.com" but not "ab.com"; empty suffixes
        // are skipped.
        if (TextUtils.isEmpty(host) || list == null || list.isEmpty()) {
            return false;
        }
        for (String suffix : list) {
            if (TextUtils.isEmpty(suffix)) {
                continue;
            }
            // A suffix that already starts with '.' is used as it is. So ".b.com" matches
            // "a.b.com", but host "b.com" fails both the equals and the endsWith test and does not
            // match.
            if (host.equals(suffix) || host.endsWith(suffix.startsWith(".") ? suffix : "." + suffix)) {
                return true;
            }
        }
        return false;
    }
}
