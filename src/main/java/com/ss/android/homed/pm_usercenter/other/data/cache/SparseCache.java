package com.ss.android.homed.pm_usercenter.other.data.cache;

import android.util.LongSparseArray;

public interface SparseCache<D> {

    LongSparseArray<D> getEntries();

    final class CacheHelper {
        private CacheHelper() {
        }

        public static <D> void clearCache(SparseCache<D> cache) {
            // Removes every entry in place, so any holder of the same LongSparseArray sees it
            // empty too.
            cache.getEntries().clear();
        }
    }
}
