// Stand-in for the JS bridge SDK's per-class index (outside code): the bridge methods of one class, by event name.
package com.bytedance.article.common.jsbridge;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class SubscriberInfo {
    private final Map<String, SubscriberMethod> methods = new LinkedHashMap<>();

    public void putSubscriberMethod(String event, SubscriberMethod method) {
        methods.put(event, method);
    }

    public SubscriberMethod getSubscriberMethod(String event) {
        return methods.get(event);
    }

    public Collection<SubscriberMethod> getSubscriberMethods() {
        return methods.values();
    }
}
