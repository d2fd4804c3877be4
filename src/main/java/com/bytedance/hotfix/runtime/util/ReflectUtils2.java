/*
 * Reflection helpers that look up a field or method by name on an object's runtime class, then on
 * each superclass, make the result accessible, and set static fields.
 */
package com.bytedance.hotfix.runtime.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

public class ReflectUtils2 {

    private static void setFieldValue(Field field, Object instance, Object value) throws IllegalAccessException {
        if (!field.isAccessible()) {
            field.setAccessible(true);
        }
        field.set(instance, value);
    }

    public static void setStatic(Field field, Object value) throws IllegalAccessException {
        // A null instance means the field must be static; for an instance field, Field.set throws
        // NullPointerException.
        setFieldValue(field, null, value);
    }

    public static Field findField(Object instance, String name) throws NoSuchFieldException {
        Class<?> clazz = instance.getClass();
        // The nearest declaration wins, so a subclass field hides a superclass field of the same
        // name; interfaces are not searched, and the loop ends when getSuperclass returns null
        // above Object.
        while (clazz != null) {
            try {
                Field declareField = clazz.getDeclaredField(name);
                if (!declareField.isAccessible()) {
                    declareField.setAccessible(true);
                }
                return declareField;
            } catch (NoSuchFieldException e) {
                clazz = clazz.getSuperclass();
            }
        }
        throw new NoSuchFieldException("Field " + name + " not found in " + instance.getClass());
    }

    public static Method findMethod(Object instance, String name, Class<?>... parameterTypes)
            throws NoSuchMethodException {
        Class<?> clazz = instance.getClass();

        while (clazz != null) {
            try {
                // getDeclaredMethod needs the exact parameter types, so passing a subtype of a
                // declared parameter type finds nothing; overloads are told apart by these types.
                Method method = clazz.getDeclaredMethod(name, parameterTypes);
                if (!method.isAccessible()) {
                    method.setAccessible(true);
                }
                return method;
            } catch (NoSuchMethodException e) {
                clazz = clazz.getSuperclass();
            }
        }

        throw new NoSuchMethodException("Method " + name + " with parameters "
                + Arrays.asList(parameterTypes) + " not found in " + instance.getClass());
    }
}
