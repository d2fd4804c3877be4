/*
 * Singleton that maps template URLs to WebViewHolder entries and releases one on request.
 * DetectLruCache in TemplateWebViewSupplier calls releaseTemplate when it evicts a String key.
 */
package com.bytedance.bytewebview.template;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TemplateManager {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static TemplateManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6297);
        if (result.isSupported) {
            return (TemplateManager) result.result;
        }
        return InstanceHolder.INSTANCE;
    }

    private final List<Object> entries = new ArrayList<>();
    private final Map<String,WebViewHolder> webViews = new HashMap<>();
    private static class InstanceHolder {
        public static final TemplateManager INSTANCE = new TemplateManager();
    }

    private TemplateManager() {
    }

    /**
     * Package-private and synchronized, so only same-package code such as the eviction callback
     * can call it, one thread at a time.
     */
    synchronized void releaseTemplate(String templateUrl) {
        if (PatchProxy.proxy(new Object[]{templateUrl}, this, changeQuickRedirect, false, 6305).isSupported) {
            return;
        }
        // A missing entry yields null and nothing happens; a released entry stays in webViews.
        WebViewHolder holder  = webViews.get(templateUrl);
        if (holder != null) {
            holder.release();
        }
    }
}
