/*
 * Holds a cache store and its directory path, which may be null, as a module handed to storage
 * registration.
 */
package com.bytedance.news.preload.cache;

import com.bytedance.services.storagemanager.api.StorageModule;

public class CacheStorageModule implements StorageModule {
    private CacheStore store;
    private String path;

    CacheStorageModule(CacheStore store, String path) {
        this.store = store;
        this.path = path;
    }
}
