// Stand-in for the crash SDK's collection helper (outside code).
package com.bytedance.crash.util;

import java.util.Collection;

public final class CollectionUtils {
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
