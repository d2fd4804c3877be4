/*
 * Looks up a field declared on the given class by calling Class.getDeclaredField reflectively,
 * then makes it accessible. Any failure, including a missing field, is printed and yields null.
 */
package com.bytedance.platform.godzilla.common;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class DeclaredFieldReflector {

    public static Field findDeclaredField(Class<?> clazz, String name) {
        try {
            Method method = Class.class.getDeclaredMethod("getDeclaredField", String.class);
            Field field =  (Field) method.invoke(clazz, name);
            field.setAccessible(true);
            return field;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return null;
        }
    }
}
