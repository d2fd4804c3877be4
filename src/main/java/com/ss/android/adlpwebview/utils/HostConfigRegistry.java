/*
 * Looks up per-host configuration by the host part of a URL. Lookups are synchronized on the class
 * because they share one static map.
 */
package com.ss.android.adlpwebview.utils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HostConfigRegistry {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static Map<String, HostConfig> hostConfigs = new HashMap<String, HostConfig>();

    public static synchronized HostConfig getHostConfig(String url) {
        // A registered patch may supply the result, in which case the lookup below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 33498);
        if (result.isSupported) {
            return (HostConfig) result.result;
        }
        // Only the host is the key, so URLs that differ in path or query get the same entry; with
        // no matching entry the result is null.
        String host = UrlUtils.getHost(url);
        return hostConfigs.get(host);
    }

    public static class HostConfig {
        public List<String> domains;
    }
}
