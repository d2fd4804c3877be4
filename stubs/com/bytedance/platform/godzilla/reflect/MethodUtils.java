// Stand-in for Godzilla's reflection method helper (outside code): calls a static method by name, matching the argument count.
package com.bytedance.platform.godzilla.reflect;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class MethodUtils {
    private MethodUtils() {
    }

    public static Object invokeStaticMethod(Class<?> clazz, String methodName, Object[] args) throws Exception {
        Object[] callArgs = args == null ? new Object[0] : args;
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.getName().equals(methodName) && Modifier.isStatic(method.getModifiers())
                        && method.getParameterTypes().length == callArgs.length) {
                    method.setAccessible(true);
                    return method.invoke(null, callArgs);
                }
            }
        }
        throw new NoSuchMethodException(clazz.getName() + "." + methodName);
    }
}
