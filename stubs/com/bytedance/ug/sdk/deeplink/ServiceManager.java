// Stand-in for the ZLink SDK's service registry (outside code): looks services up in the app's shared service registry.
package com.bytedance.ug.sdk.deeplink;

public class ServiceManager {
    public static <T> T getService(Class<T> clazz) {
        return com.bytedance.news.common.service.manager.ServiceManager.getService(clazz);
    }
}
