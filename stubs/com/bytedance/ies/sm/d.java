// Stand-in for the ies service manager's short entry (outside code): the same lookup as ServiceManager.getService.
package com.bytedance.ies.sm;

public class d {
    public static <T> T a(Class<T> serviceClass) {
        return ServiceManager.getService(serviceClass);
    }
}
