// Stand-in for the push SDK's generated settings classes (outside code): each settings interface is served by a proxy over a Storage (setX stores X, getX/isX reads it; other types come new).
package com.bytedance.push.settings;

import android.content.Context;

import com.bytedance.push.settings.storage.Storage;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class SettingsProxies {
    private final StorageFactory storageFactory;
    private final Map<Class<?>, Object> instances = new ConcurrentHashMap<>();

    SettingsProxies(StorageFactory storageFactory) {
        this.storageFactory = storageFactory;
    }

    @SuppressWarnings("unchecked")
    synchronized <T> T get(Context context, Class<T> type) {
        Object instance = instances.get(type);
        if (instance == null) {
            final Storage storage = storageFactory.createStorage(context, false, type.getName(), "push_" + type.getSimpleName());
            instance = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                    String name = method.getName();
                    Class<?> ret = method.getReturnType();
                    if (method.getDeclaringClass() == Object.class) {
                        return "toString".equals(name) ? type.getName() : ("hashCode".equals(name) ? System.identityHashCode(proxy) : proxy == args[0]);
                    }
                    if (name.startsWith("set") && args != null && args.length == 1) {
                        storage.put(name.substring(3), args[0]);
                        return null;
                    }
                    String key = name.startsWith("is") ? name.substring(2) : (name.startsWith("get") ? name.substring(3) : name);
                    if (ret.isPrimitive() || ret == String.class || Number.class.isAssignableFrom(ret) || ret == Boolean.class) {
                        if (ret == void.class) {
                            return null;
                        }
                        return storage.get(key, ret);
                    }
                    try {
                        return ret.getDeclaredConstructor().newInstance();
                    } catch (Exception e) {
                        return null;
                    }
                }
            });
            instances.put(type, instance);
        }
        return (T) instance;
    }
}
