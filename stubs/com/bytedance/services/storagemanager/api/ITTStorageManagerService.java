// Stand-in for the storage-manager SDK's service contract (outside code): takes the modules whose stores it manages.
package com.bytedance.services.storagemanager.api;

public interface ITTStorageManagerService {
    void registerModule(StorageModule module);
}
