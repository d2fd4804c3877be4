// Stand-in for Godzilla's field lookup (outside code): finds a field by name on a class or its superclasses, made accessible.
package com.bytedance.platform.godzilla.reflect;

import java.lang.reflect.Field;

public final class FieldLookup {
    private FieldLookup() {
    }

    /** @return the field, or null when no class in the hierarchy declares it. */
    public static Field findField(Class<?> clazz, String fieldName) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }
}
