package com.bytedance.bytewebview.precreate;

import androidx.collection.LruCache;

import com.bytedance.bytewebview.template.PreloadTaskManager;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class DefaultMultiWebViewSupplierNew {
   /**
    * Built with a max size of 1, the smallest the base class accepts, so it keeps a single entry
    * until an overriding sizeOf or a later resize gives it more room.
    */
   static class DetectLruCache<K, V> extends LruCache<K, V> {
        public static ChangeQuickRedirect changeQuickRedirect;

        protected DetectLruCache() {
            super(1);
        }

        // Releases the preload snapshot of a key that was evicted from the cache.
        @Override
        public void entryRemoved(boolean evicted, K key, V oldValue, V newValue) {
            if (PatchProxy.proxy(new Object[]{new Byte(evicted ? (byte) 1 : (byte) 0), key, oldValue, newValue}, this, changeQuickRedirect, false, 6262).isSupported) {
                return;
            }
            // Only real evictions release the snapshot; explicit removes or replacements (evicted
            // false) leave it to the caller.
            if (evicted && key instanceof String) {
                PreloadTaskManager.getInstance().releaseSnapshot((String) key);
            }
        }
    }
}
