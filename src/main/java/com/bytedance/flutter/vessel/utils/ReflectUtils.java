package com.bytedance.flutter.vessel.utils;

import android.util.Log;

import java.lang.reflect.Method;

/**
 * Reflection helpers for engine members that only some engine builds have. A failed lookup or
 * call is logged and gives null, so callers can fall back.
 */
public class ReflectUtils {
    private static final String TAG = "ReflectUtils";

    /** The declared method of cls (or of one of its superclasses), made accessible; null if none. */
    public static Method getMethod(Class<?> cls, String name, Class<?>[] parameterTypes) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod(name, parameterTypes);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException ignored) {
            }
        }
        return null;
    }

    /** Calls the static no-argument method name of cls. */
    public static Object invokeMethod(Class<?> cls, String name) {
        return invokeMethod(cls, name, new Class<?>[0], new Object[0], null);
    }

    /**
     * With an instance of cls, calls its no-argument method name; with anything else, calls the
     * static one-argument method name of cls with it.
     */
    public static Object invokeMethod(Class<?> cls, String name, Object targetOrArg) {
        if (cls.isInstance(targetOrArg)) {
            return invokeMethod(cls, name, new Class<?>[0], new Object[0], new Object[]{targetOrArg});
        }
        for (Method method : cls.getMethods()) {
            if (method.getName().equals(name) && method.getParameterTypes().length == 1
                    && (targetOrArg == null || method.getParameterTypes()[0].isInstance(targetOrArg))) {
                try {
                    return method.invoke(null, targetOrArg);
                } catch (Throwable t) {
                    Log.w(TAG, "invoke " + cls.getName() + "." + name + " failed", t);
                    return null;
                }
            }
        }
        Log.w(TAG, "no method " + cls.getName() + "." + name);
        return null;
    }

    /**
     * Calls method name of cls with the given parameter types and arguments; target holds the
     * instance as its first element, or is null or empty for a static method.
     */
    public static Object invokeMethod(Class<?> cls, String name, Class<?>[] parameterTypes, Object[] args, Object[] target) {
        Method method = getMethod(cls, name, parameterTypes);
        if (method == null) {
            Log.w(TAG, "no method " + cls.getName() + "." + name);
            return null;
        }
        try {
            Object receiver = target == null || target.length == 0 ? null : target[0];
            return method.invoke(receiver, args);
        } catch (Throwable t) {
            Log.w(TAG, "invoke " + cls.getName() + "." + name + " failed", t);
            return null;
        }
    }
}
