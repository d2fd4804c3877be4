/*
 * Holds entries in a LongSparseArray keyed by long, with a static helper that empties an
 * implementer's array in place.
 */
package com.ss.android.homed.pm_usercenter.other.data.cache

import android.util.LongSparseArray

interface SparseCache<D> {

    val entries: LongSparseArray<D>

    object CacheHelper {
        @JvmStatic
        fun <D> clearCache(cache: SparseCache<D>) {
            cache.entries.clear()
        }
    }
}
