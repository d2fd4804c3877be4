/*
 * Returns the first element the predicate accepts, or null when nothing matches or the list is
 * empty.
 */
package com.bytedance.hotfix.runtime.util;

import com.android.internal.util.Predicate;

import java.util.List;

public class ListUtils {
    public static <T> T find(List<T> list, Predicate<T> predicate) {
        for (T t : list) {
            if (predicate.apply(t)) {
                return t;
            }
        }
        return null;
    }
}
