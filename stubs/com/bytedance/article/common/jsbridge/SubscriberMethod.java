// Stand-in for the JS bridge SDK's method record (outside code): a bridge method with its event name, privilege and parameters.
package com.bytedance.article.common.jsbridge;

import java.lang.reflect.Method;

public class SubscriberMethod {
    private final Method method;
    private final String event;
    private final String privilege;
    private final JsParam2[] params;

    public SubscriberMethod(Method method, String event, String privilege, JsParam2[] params) {
        this.method = method;
        this.event = event;
        this.privilege = privilege;
        this.params = params == null ? new JsParam2[0] : params;
    }

    public Method getMethod() {
        return method;
    }

    public String getEvent() {
        return event;
    }

    public String getPrivilege() {
        return privilege;
    }

    public JsParam2[] getParams() {
        return params;
    }
}
