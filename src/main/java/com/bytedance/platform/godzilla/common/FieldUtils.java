/*
 * Finds a field by name, choosing on each call between the reflective getDeclaredField path and
 * FieldLookup according to ReflectionPolicy.useMetaReflection.
 */
package com.bytedance.platform.godzilla.common;

import com.bytedance.platform.godzilla.reflect.FieldLookup;
import com.bytedance.platform.godzilla.reflect.ReflectionPolicy;

import java.lang.reflect.Field;

/**
 * 反射工具类
 *
 */
public final class FieldUtils {

    public static Field findField(Class<?> clazz, String fieldName) {
        if (ReflectionPolicy.useMetaReflection()) {
            try {
                // This path sees only fields declared directly on clazz, not inherited ones, and
                // it yields null on failure.
                return DeclaredFieldReflector.findDeclaredField(clazz, fieldName);
            } catch (Throwable throwable) {
                return null;
            }
        } else {
            return FieldLookup.findField(clazz, fieldName);
        }
    }
}
