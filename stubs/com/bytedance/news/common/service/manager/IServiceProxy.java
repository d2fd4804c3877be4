// Stand-in for the service manager's generated proxy contract (outside code): makes a service and names its implementation class.
package com.bytedance.news.common.service.manager;

import java.util.Map;

public interface IServiceProxy<T> {
    T newInstance();

    void collectService(Map<String, String> services);
}
