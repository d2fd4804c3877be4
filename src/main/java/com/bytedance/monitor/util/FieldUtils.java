/*
 * Finds a named field on a class or its superclasses, makes it accessible and caches it in a map
 * keyed by class and name, so repeated lookups skip the hierarchy walk. getFieldValueByName chains
 * findField with getFieldValue to read a field of an object by name. The map is guarded by
 * synchronizing on it, and only successful lookups are stored.
 */
package com.bytedance.monitor.util;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class FieldUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Keys come from buildFieldKey and use the class that was asked about, so an inherited field
     * is cached once for each subclass that looked it up.
     */
    private static final Map<String, Field> fieldCache = new HashMap<>();

    private static String
    buildFieldKey(Class<?> cls, String fieldName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cls, fieldName}, null,
                changeQuickRedirect, true, 21427);
        if (result.isSupported) {
            return (String) result.result;
        }
        // For example, class java.util.ArrayList and field name size give the key "class
        // java.util.ArrayList#size".
        return cls.toString() + '#' + fieldName;
    }

    /**
     * @return the field declared by the class or one of its superclasses, made accessible,
     * or null if there is none
     */
    public static Field findField(final Class<?> cls, final String fieldName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cls, fieldName}, null,
                changeQuickRedirect, true, 21420);
        if (result.isSupported) {
            return (Field) result.result;
        }
        final String key = buildFieldKey(cls, fieldName);
        Field field;
        synchronized (fieldCache) {
            field = fieldCache.get(key);
        }
        if (field != null) { // Try in caches
            if (!field.isAccessible()) {
                field.setAccessible(true);
            }
            return field;
        }

        // Walk up the class hierarchy until a class declares a field with this name.

        Class<?> parent = cls;
        // Walks from the given class up to Object; getDeclaredField also sees private fields,
        // unlike getField, but only those declared by one class at a time.
        while (parent != null) {
            try {
                field = parent.getDeclaredField(fieldName);
                if (!field.isAccessible()) {
                    field.setAccessible(true); // setAccessible may throw SecurityException
                }
                synchronized (fieldCache) {
                    fieldCache.put(key, field);
                }
                return field;
            } catch (NoSuchFieldException e) { // Ignore, and go to the next search
            }
            parent = parent.getSuperclass();
        }

        // A miss is not cached, so every later call for the same name walks the hierarchy again.
        return null;
    }

    public static Object getFieldValue(Field field, Object instance) throws IllegalAccessException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{field, instance}, null,
                changeQuickRedirect, true, 21429);
        if (result.isSupported) {
            return result.result;
        }
        if (!field.isAccessible()) {
            field.setAccessible(true);
        }
        return field.get(instance);
    }

    public static Object getFieldValueByName(Object instance, String fieldName)
            throws IllegalAccessException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{instance, fieldName}, null,
                changeQuickRedirect, true, 21425);
        if (result.isSupported) {
            return result.result;
        }
        // Uses the runtime class of instance, so a null instance throws NullPointerException here;
        // a missing field yields null rather than an exception.
        Field field = findField(instance.getClass(), fieldName);
        if (field != null) {
            return getFieldValue(field, instance);
        } else {
            return null;
        }
    }
}
