package com.bytedance.framwork.core.sdklib.util;

import java.util.Collection;

/**
 * Collection helpers of the SDK library.
 */
public class CollectionUtils {
    /** True for a null or empty collection. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
