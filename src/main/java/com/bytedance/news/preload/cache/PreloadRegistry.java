/*
 * A process-wide static registry of preload keys and cache-event listeners. register records a key
 * while holding a lock on the key set. notifyListeners passes each CacheEvent to every listener in
 * list order.
 */
package com.bytedance.news.preload.cache;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class PreloadRegistry {
    public static ChangeQuickRedirect patchRedirect;

    public static Map<String, Object> counters = new ConcurrentHashMap<>();

    /**
     * This is a plain HashSet, so each access has to synchronize on the set itself, as register
     * does.
     */
    private static final Set<String> registeredKeys = new HashSet<>();

    private static final List<PreloadListener> listeners = new ArrayList<>();

    public static void register(final String preloadKey) {
        if (PatchProxy.proxy(new Object[]{preloadKey}, null, patchRedirect, true, 21784).isSupported) {
            return;
        }
        synchronized (registeredKeys) {
            registeredKeys.add(preloadKey);
        }
    }

    static void notifyListeners(CacheEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, null, patchRedirect, true, 21783).isSupported) {
            return;
        }
        // Listeners run one after another on the thread that reports the event.
        for (PreloadListener listener : listeners) {
            listener.onEvent(event);
        }
    }

    public interface PreloadListener {
        void onEvent(CacheEvent event);
    }
}
