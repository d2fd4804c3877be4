// Stand-in for the ies jsbridge2 permission config (outside code): the configured hosts (and their subdomains) are PRIVATE.
package com.bytedance.ies.web.jsbridge2;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Collection;

public class PermissionConfig {
    private final Collection<String> hosts;

    PermissionConfig(Collection<String> hosts) {
        this.hosts = hosts;
    }

    public PermissionGroup getPermissionGroup(String url) {
        String host = TextUtils.isEmpty(url) ? null : Uri.parse(url).getHost();
        if (host != null && hosts != null) {
            for (String configured : hosts) {
                if (host.equals(configured) || host.endsWith("." + configured)) {
                    return PermissionGroup.PRIVATE;
                }
            }
        }
        return null;
    }
}
