package com.bytedance.apm6.util;

import java.util.Collection;

public class ListUtils {
    /** True for null or empty. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
