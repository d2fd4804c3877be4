/*
 * Hands out one shared DraftDao through a lazy holder class. The JVM builds INSTANCE the first
 * time InstanceHolder is used, so the database opens on the first getInstance call, and class
 * initialization lets only one instance be created even under concurrent first calls.
 */
package com.ss.android.homed.pm_usercenter.draft.cache;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 * DraftDao 的单例持有类
 */
public class DraftStore {

    public static ChangeQuickRedirect patchRedirect;

    public static DraftDao getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 53804);
        if (result.isSupported) {
            // A supported proxied result is returned instead, and the holder is not touched.
            return (DraftDao) result.result;
        }
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        public static final DraftDao INSTANCE = new DraftDao();
    }
}
