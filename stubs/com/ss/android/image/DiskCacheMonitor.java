// Stand-in for the image library's DiskCacheMonitor (outside code): a Fresco cache event listener that tells its
// listeners which cache keys were written to the disk cache, or failed to be.
package com.ss.android.image;

import com.facebook.cache.common.CacheEvent;
import com.facebook.cache.common.CacheEventListener;
import com.facebook.cache.common.CacheKey;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DiskCacheMonitor implements CacheEventListener {
    public interface OnDiskCacheListener {
        void onWriteSuccess(CacheKey cacheKey);

        void onWriteException(CacheKey cacheKey);
    }

    private static final DiskCacheMonitor INSTANCE = new DiskCacheMonitor();
    private final List<OnDiskCacheListener> listeners = new CopyOnWriteArrayList<>();

    public static DiskCacheMonitor getInstance() {
        return INSTANCE;
    }

    public void addListener(OnDiskCacheListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void onWriteSuccess(CacheEvent event) {
        for (OnDiskCacheListener l : listeners) l.onWriteSuccess(event.getCacheKey());
    }

    @Override
    public void onWriteException(CacheEvent event) {
        for (OnDiskCacheListener l : listeners) l.onWriteException(event.getCacheKey());
    }

    @Override
    public void onHit(CacheEvent event) {
    }

    @Override
    public void onMiss(CacheEvent event) {
    }

    @Override
    public void onWriteAttempt(CacheEvent event) {
    }

    @Override
    public void onReadException(CacheEvent event) {
    }

    @Override
    public void onEviction(CacheEvent event) {
    }

    @Override
    public void onCleared() {
    }
}
