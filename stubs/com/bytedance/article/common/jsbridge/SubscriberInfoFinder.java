// Stand-in for the JS bridge SDK's index lookup (outside code): builds a class's bridge-method index from its @JsBridgeMethod/@JsParam/@JsCallBackRes annotations.
package com.bytedance.article.common.jsbridge;

import com.bytedance.article.common.jsbridge.annotations.JsBridgeMethod;
import com.bytedance.article.common.jsbridge.annotations.JsCallBackRes;
import com.bytedance.article.common.jsbridge.annotations.JsParam;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SubscriberInfoFinder {
    private static final Map<Class<?>, SubscriberInfo> cache = new ConcurrentHashMap<>();

    public static SubscriberInfo findSubscriberInfo(Class<?> klass) {
        SubscriberInfo info = cache.get(klass);
        if (info != null) {
            return info;
        }
        info = new SubscriberInfo();
        for (Class<?> c = klass; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                JsBridgeMethod bridge = method.getAnnotation(JsBridgeMethod.class);
                if (bridge == null || info.getSubscriberMethod(bridge.value()) != null) {
                    continue;
                }
                method.setAccessible(true);
                info.putSubscriberMethod(bridge.value(),
                        new SubscriberMethod(method, bridge.value(), bridge.privilege(), paramsOf(method)));
            }
        }
        cache.put(klass, info);
        return info;
    }

    private static JsParam2[] paramsOf(Method method) {
        Class<?>[] types = method.getParameterTypes();
        Annotation[][] annotations = method.getParameterAnnotations();
        JsParam2[] params = new JsParam2[types.length];
        for (int i = 0; i < types.length; i++) {
            int type = JsParam2.TYPE_EXTRA;
            String key = null;
            for (Annotation a : annotations[i]) {
                if (a instanceof JsParam) {
                    type = JsParam2.TYPE_DATA;
                    key = ((JsParam) a).value();
                } else if (a instanceof JsCallBackRes) {
                    type = JsParam2.TYPE_CALLBACK;
                }
            }
            params[i] = new JsParam2(type, types[i], key, defaultOf(types[i]));
        }
        return params;
    }

    private static Object defaultOf(Class<?> type) {
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == boolean.class) return false;
        if (type == double.class) return 0d;
        if (type == float.class) return 0f;
        return null;
    }
}
