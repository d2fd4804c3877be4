// Stand-in for the aweme service framework's generated interface-to-implementation map (outside code): maps a type to an implementation class and makes it.
package com.ss.android.ugc.aweme.framework.services;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MapInfo {
    private static final Map<Class<?>, Class<?>> IMPLS = new ConcurrentHashMap<>();

    public static void put(Class<?> type, Class<?> implClass) {
        IMPLS.put(type, implClass);
    }

    public static Object lookup(Class<?> type) {
        Class<?> implClass = IMPLS.get(type);
        if (implClass == null) {
            return null;
        }
        try {
            return implClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
