/*
 * Builds Fresco memory cache parameters in which only the total size varies, stepped by the
 * device's per-app memory class; get() builds a new object on each call.
 */
package com.ss.android.homed.shell.memory;

import android.app.ActivityManager;

import com.facebook.common.internal.Supplier;
import com.facebook.common.util.ByteConstants;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

/**
 * Sizes Fresco's decoded-bitmap memory cache from the app's memory class: a quarter of the heap,
 * capped at 64 MB for large heaps and 4 MB for very small ones.
 */
public class BitmapMemoryCacheParamsSupplier implements Supplier<MemoryCacheParams> {

    /**
     * Entry count is bounded at 256, while the eviction-queue and per-entry limits stay at
     * Integer.MAX_VALUE, so only total size and entry count restrict the cache.
     */
    private static final int MAX_CACHE_ENTRIES = 256;
    private static final int MAX_EVICTION_QUEUE_SIZE = Integer.MAX_VALUE;
    private static final int MAX_EVICTION_QUEUE_ENTRIES = Integer.MAX_VALUE;
    private static final int MAX_CACHE_ENTRY_SIZE = Integer.MAX_VALUE;

    private final ActivityManager activityManager;

    public BitmapMemoryCacheParamsSupplier(ActivityManager activityManager) {
        this.activityManager = activityManager;
    }

    @Override
    public MemoryCacheParams get() {
        return new MemoryCacheParams(getMaxCacheSize(), MAX_CACHE_ENTRIES, MAX_EVICTION_QUEUE_SIZE,
                MAX_EVICTION_QUEUE_ENTRIES, MAX_CACHE_ENTRY_SIZE);
    }

    private int getMaxCacheSize() {
        // getMemoryClass() is in megabytes, so it is scaled to bytes before the thresholds are
        // compared.
        int maxMemory = Math.min(activityManager.getMemoryClass() * ByteConstants.MB, Integer.MAX_VALUE);
        // Worked values: memory class 24 gives 4 MB, 48 gives 6 MB, 192 gives 48 MB (a quarter),
        // and 512 hits the 64 MB cap.
        if (maxMemory < 32 * ByteConstants.MB) {
            return 4 * ByteConstants.MB;
        } else if (maxMemory < 64 * ByteConstants.MB) {
            return 6 * ByteConstants.MB;
        } else {
            return Math.min(maxMemory / 4, 64 * ByteConstants.MB);
        }
    }
}
