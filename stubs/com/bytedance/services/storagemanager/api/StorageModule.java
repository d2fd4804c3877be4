// Stand-in for the storage-manager SDK's StorageModule contract (outside code): a cache that registers its store with the storage manager.
package com.bytedance.services.storagemanager.api;

public interface StorageModule {
}
