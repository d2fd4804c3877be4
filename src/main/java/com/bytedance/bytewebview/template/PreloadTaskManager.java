/*
 * Process-wide singleton that keeps WebViewHolder snapshots keyed by template URL and releases
 * them on request. releaseSnapshot is synchronized, so calls run one at a time under the instance
 * lock. DetectLruCache in DefaultMultiWebViewSupplierNew calls it when it evicts a String key.
 */
package com.bytedance.bytewebview.template;

import com.bytedance.bytewebview.log.Logger2;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PreloadTaskManager {

    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean enabled = true;

    private final Map<String,Object> params = new HashMap<>();
    private final List<String> pendingIds = new ArrayList<>();
    private final Map<String,WebViewHolder> snapshots = new HashMap<>();

    public static PreloadTaskManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6323);
        if (result.isSupported) {
            return (PreloadTaskManager) result.result;
        }
        return InstanceHolder.INSTANCE;
    }

    /**
     * The JVM initializes this class on first use of INSTANCE, which gives a lazy, thread-safe
     * single instance with no explicit locking.
     */
    private static class InstanceHolder {
        public static final PreloadTaskManager INSTANCE = new PreloadTaskManager();
    }

    private PreloadTaskManager() {
    }

    public synchronized void releaseSnapshot(String templateUrl) {
        if (PatchProxy.proxy(new Object[]{templateUrl}, this, changeQuickRedirect, false, 6322).isSupported) {
            return;
        }
        Logger2.info("PreloadTaskManagerNew", "releaseSnapshot, id: " + templateUrl);
        // An unknown or null URL gets a null holder from the HashMap, and the release is skipped.
        WebViewHolder holder  = snapshots.get(templateUrl);
        if (holder != null) {
            holder.release();
        }
    }
}
