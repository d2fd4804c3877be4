package com.ss.android.homed.pm_usercenter.other.data.cache;

import android.util.LongSparseArray;

public interface SparseCache<D> {

    LongSparseArray<D> getEntries();

    /** The same entries, under the names some adapters read them by. */
    default LongSparseArray<D> getItemArray() {
        return getEntries();
    }

    default LongSparseArray<D> getSparseArray() {
        return getEntries();
    }

    default LongSparseArray<D> getDataArray() {
        return getEntries();
    }

    /** The entry under the key, as the type the caller expects (null when absent). */
    @SuppressWarnings("unchecked")
    default <T> T get(long key) {
        return (T) getEntries().get(key);
    }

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
