// Stand-in for the GeckoX SDK's global interceptor listeners (outside code): keeps the listeners per interceptor class; no download pipeline runs here.
package com.bytedance.geckox.listener;

import com.bytedance.pipeline.listener.InterceptorListener;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class GlobalTaskListeners {
    private static final Map<Class<?>, List<InterceptorListener>> listeners = new ConcurrentHashMap<>();

    public static void addTaskListener(Class<?> interceptor, InterceptorListener listener) {
        listeners.computeIfAbsent(interceptor, k -> new CopyOnWriteArrayList<>()).add(listener);
    }
}
