// Stand-in for the UG service bus (outside code): services are looked up in the app's service registry.
package com.ss.android.ug.bus;

import com.bytedance.news.common.service.manager.ServiceManager;

public class ServiceBus {
    public static <T> T getService(Class<T> clazz) {
        return ServiceManager.getService(clazz);
    }
}
