// Stand-in for the monitor library's static reflection helper (outside code): calls a static method found by class and method name.
package com.bytedance.monitor.util.reflect;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class StaticMethodInvoker {
    private StaticMethodInvoker() {
    }

    /** @return the method's result, or null when the class or a matching method is missing or the call fails. */
    public static Object invoke(String className, String methodName, Object... args) {
        Object[] callArgs = args == null ? new Object[0] : args;
        try {
            Class<?> clazz = Class.forName(className);
            for (Method method : clazz.getDeclaredMethods()) {
                if (!method.getName().equals(methodName) || !Modifier.isStatic(method.getModifiers())
                        || method.getParameterTypes().length != callArgs.length) {
                    continue;
                }
                try {
                    method.setAccessible(true);
                    return method.invoke(null, callArgs);
                } catch (IllegalArgumentException wrongTypes) {
                    // another overload with the same arity may take these arguments
                }
            }
        } catch (Throwable ignored) {
        }
        return null;
    }
}
