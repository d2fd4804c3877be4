// Stand-in for the ies jsbridge2 permission config repository (outside code): builds a namespace's config from the configurator's hosts.
package com.bytedance.ies.web.jsbridge2;

import java.util.List;

public class PermissionConfigRepository {
    private final IBridgePermissionConfigurator configurator;

    public PermissionConfigRepository(IBridgePermissionConfigurator configurator) {
        this.configurator = configurator;
    }

    public PermissionConfig getConfig(String namespace, List<TimeLineEvent> timeline) {
        return new PermissionConfig(configurator.getHosts());
    }
}
