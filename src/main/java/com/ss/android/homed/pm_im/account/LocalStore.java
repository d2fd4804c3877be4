/*
 * Persists account JSON strings per uid through CommonlyCacheManager, keeping each store's entries
 * apart by storeName; AccountCache reads from it before a remote fetch and writes when the remote
 * result has changed.
 */
package com.ss.android.homed.pm_im.account;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.cache.CommonlyCacheManager;

/**
 * 本地缓存
 */
public class LocalStore {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String storeName;

    public LocalStore(String storeName) {
        this.storeName = storeName;
    }

    /**
     * The callback, when given, runs on the calling thread with the same value that is returned,
     * which may be null when nothing is stored.
     */
    public String getCachedValue(String uid, Callback2<String, String> callback) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid, callback}, this, changeQuickRedirect, false, 48277);
        if (proxyResult.isSupported) return (String) proxyResult.result;

        String value = CommonlyCacheManager.getInstance().getCachedValue(storeName, uid);
        if (callback != null) {
            callback.onCall(uid, value);
        }
        return value;
    }

    /**
     * 保存到本地存储
     */
    public void putValue(String uid, String value) {
        if (PatchProxy.proxy(new Object[]{uid, value}, this, changeQuickRedirect, false, 48278).isSupported) {
            return;
        }
        // Argument order here is uid, value, storeName, unlike the store-first order used for
        // reading.
        CommonlyCacheManager.getInstance().saveValue(uid, value, storeName);
    }

}
