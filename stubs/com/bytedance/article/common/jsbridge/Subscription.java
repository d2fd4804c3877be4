// Stand-in for the JS bridge SDK's subscription (outside code): one registered object and one of its bridge methods.
package com.bytedance.article.common.jsbridge;

import java.lang.reflect.Method;

public class Subscription {
    private final Object subscriber;
    private final Method method;

    public Subscription(Object subscriber, Method method) {
        this.subscriber = subscriber;
        this.method = method;
    }

    public Object getSubscriber() {
        return subscriber;
    }

    public Method getMethod() {
        return method;
    }

    public Class<?> getSubscriberClass() {
        return subscriber == null ? null : subscriber.getClass();
    }
}
