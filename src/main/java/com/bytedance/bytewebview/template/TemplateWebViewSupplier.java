package com.bytedance.bytewebview.template;

import androidx.collection.LruCache;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class TemplateWebViewSupplier {

    /**
     * Max size 1 at construction, the smallest the base class accepts; the cache needs a resize
     * or sizeOf override before it holds more than one entry.
     */
    static class DetectLruCache<K, V> extends LruCache<K, V> {
        public static ChangeQuickRedirect changeQuickRedirect;

        protected DetectLruCache() {
            super(1);
        }

        // Releases the template of a key that was evicted from the cache.
        @Override
        public void entryRemoved(boolean evicted, K key, V oldValue, V newValue) {
            if (PatchProxy.proxy(new Object[]{new Byte(evicted ? (byte) 1 : (byte) 0), key, oldValue, newValue}, this, changeQuickRedirect, false, 6407).isSupported) {
                return;
            }
            // Non-String keys and non-eviction removals are ignored, so no template is released
            // for them.
            if (evicted && key instanceof String) {
                TemplateManager.getInstance().releaseTemplate((String) key);
            }
        }
    }
}
