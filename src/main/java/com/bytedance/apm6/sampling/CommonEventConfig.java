/*
 * Holds sampling allow-lists, one of service names and one of log types. A name counts as sampled
 * only when its set contains it, and a null set samples nothing. The two sets are kept by
 * reference, so later changes to the caller's sets change the answers. Each check first asks
 * PatchProxy for a patched result.
 */
package com.bytedance.apm6.sampling;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.Set;

public class CommonEventConfig {
    // Hot-fix redirect consulted before each patchable method runs.
    public static ChangeQuickRedirect changeQuickRedirect;
    private Set<String> sampledService;
    private Set<String> sampledLogType;

    public CommonEventConfig(Set<String> sampledService, Set<String> sampledLogType) {
        this.sampledService = sampledService;
        this.sampledLogType = sampledLogType;
    }

    public boolean isSampledService(String serviceName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{serviceName}, this, changeQuickRedirect, false, 4489);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // For example, with sampledService {"net"}, "net" gives true and "db" gives false; with a
        // null set every name gives false.
        return sampledService != null && sampledService.contains(serviceName);
    }

    public boolean isSampledLogType(String logType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{logType}, this, changeQuickRedirect, false, 4490);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Follows the same rule as isSampledService but uses the log-type set, such as
        // "service_monitor" or "tracing".
        return sampledLogType != null && sampledLogType.contains(logType);
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4491);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null set prints as "null", which tells it apart from an empty set that prints as "[]".
        return "CommonEventConfig{" +
                "sampledService=" + sampledService +
                ", sampledLogType=" + sampledLogType +
                '}';
    }
}
