/*
 * Hands out a view handler per namespace, with the service instance obtained through
 * ServiceInfo.getService.
 */
package com.bytedance.pia.core.api.services;

import com.bytedance.pia.core.api.ServiceInfo;
import com.bytedance.pia.core.api.view.ViewHandler;

public interface ViewService {
    static ViewService getInstance() {
        return ServiceInfo.getService(ViewService.class);
    }

    ViewHandler getViewHandler(String nameSpace);
}
