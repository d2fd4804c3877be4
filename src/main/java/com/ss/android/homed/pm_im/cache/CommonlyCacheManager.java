/*
 * Lazily creates the single process-wide CommonlyCacheStore and hands it out, opening its database
 * against the IM service's application context on first use. Every getInstance call goes through
 * ensureInitialized, which builds the store and runs initDatabase while holding both the class
 * lock and the store's own lock. The store's own lock is the same one its query and write methods
 * synchronize on.
 */
package com.ss.android.homed.pm_im.cache;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.IMService;

public class CommonlyCacheManager {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The store is assigned before its database is opened, and after that it is never replaced.
     */
    private static CommonlyCacheStore instance;

    public static CommonlyCacheStore getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 47638);
        if (result.isSupported) {
            return (CommonlyCacheStore) result.result;
        }
        ensureInitialized();
        return instance;
    }

    private static void ensureInitialized() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 47636).isSupported) {
            return;
        }
        // The null check runs outside the lock and is repeated inside it, so racing first
        // calls create only one store.
        if (instance == null) {
            synchronized (CommonlyCacheManager.class) {
                if (instance == null) {
                    instance = new CommonlyCacheStore();
                    // initDatabase runs while the store's monitor is held, the same monitor taken
                    // by getCachedValue, saveValue and the other database methods.
                    synchronized (instance) {
                        instance.initDatabase(IMService.getInstance().getApplication());
                    }
                }
            }
        }
    }
}
