/*
 * Routes lifecycle events from listeners to per-key CacheEntry objects on one dedicated handler
 * thread. Each event method drops null or non-cacheable listeners at once. It then posts a task
 * that finds or creates the entry and calls the matching entry method, so events run one at a time
 * in posting order. Entries live in cacheMap under the listener's name, or under its group name
 * when the name is empty. groupNames records which keys belong to each group, so removeGroup can
 * unmap and release all of them together.
 */
package com.ss.android.homed.cache2;

import android.os.Handler;
import android.text.TextUtils;

import com.ss.android.homed.cache.executor.DispatchThread;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Set;

public class CacheDispatcher {

    private static CacheDispatcher instance = new CacheDispatcher();

    /**
     * Maps a group name to the cacheMap keys created under it; the third constructor argument
     * makes iteration follow access order, with the most recently used group last.
     */
    private LinkedHashMap<String, Set<String>> groupNames = new LinkedHashMap<>(16, 0.75f, true);

    /**
     * Guarded by its own monitor in getOrCreateEntry and removeEntry; any other code that touches
     * it needs the same lock.
     */
    public HashMap<String, CacheEntry> cacheMap = new HashMap<>();

    private DispatchThread thread = new DispatchThread("PigeonDispatcherThread");

    private Handler handler;

    private CacheDispatcher() {
        thread.start();
        // getLooper blocks until the started thread has prepared its Looper, so start has to come
        // first.
        handler = new Handler(thread.getLooper());
    }

    public static CacheDispatcher getInstance() {
        return instance;
    }

    /**
     * Only marks the entry ready and does not flush, so pages go out on a later show or resume.
     */
    public void load(final AppLifecycleListener listener) {
        if (listener == null || !listener.isCacheable()) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                CacheEntry cache = getOrCreateEntry(listener);
                if (cache != null) {
                    cache.markReady();
                }
            }
        });
    }

    public void show(final AppLifecycleListener listener) {
        if (listener == null || !listener.isCacheable()) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                CacheEntry cache = getOrCreateEntry(listener);
                if (cache != null) {
                    cache.show();
                }
            }
        });
    }

    public void hide(final AppLifecycleListener listener) {
        if (listener == null || !listener.isCacheable()) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                CacheEntry cache = getOrCreateEntry(listener);
                if (cache != null) {
                    cache.hide();
                }
            }
        });
    }

    /**
     * Chooses by key shape. An ungrouped persistent listener keeps its entry but releases it, and
     * any other ungrouped listener has its entry unmapped. A grouped listener with an empty name
     * drops the whole group, for example name "" with group "g" calls removeGroup("g"). A named,
     * grouped listener only releases its own entry.
     */
    public void remove(final AppLifecycleListener listener) {
        if (listener == null || !listener.isCacheable()) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                String name = listener.getName();
                String groupName = listener.getGroupName();
                if (TextUtils.isEmpty(groupName)) {
                    if (listener.isPersistent()) {
                        CacheEntry cache = getOrCreateEntry(listener);
                        if (cache != null) {
                            cache.release();
                        }
                    } else {
                        removeEntry(listener.getName());
                    }
                } else {
                    if (TextUtils.isEmpty(name)) {
                        removeGroup(groupName);
                    } else {
                        // The name is non-empty here, so getOrCreateEntry always returns an entry.
                        CacheEntry cache = getOrCreateEntry(listener);
                        cache.release();
                    }
                }
            }
        });
    }

    public void pause(final AppLifecycleListener listener) {
        if (listener == null || !listener.isCacheable()) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                CacheEntry cache = getOrCreateEntry(listener);
                if (cache != null) {
                    cache.pause();
                }
            }
        });
    }

    public void resume(final AppLifecycleListener listener) {
        if (listener == null || !listener.isCacheable()) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                CacheEntry cache = getOrCreateEntry(listener);
                if (cache != null) {
                    cache.resume();
                }
            }
        });
    }

    /**
     * The key is the name when present, otherwise the group name. When both are empty, no entry is
     * made and null is returned, which most callers check.
     */
    private CacheEntry getOrCreateEntry(final AppLifecycleListener listener) {
        if (listener == null) {
            return null;
        }
        CacheEntry cacheEntry = null;
        synchronized (cacheMap) {
            String name = listener.getName();
            String groupName = listener.getGroupName();
            if (!TextUtils.isEmpty(name)) {
                cacheEntry = cacheMap.get(name);
            } else if (TextUtils.isEmpty(name) && !TextUtils.isEmpty(groupName)) {
                cacheEntry = cacheMap.get(groupName);
            }
            // On first sight of a key, it is recorded under its group before the entry is made. A
            // nameless grouped listener records the group name itself, so group "g" with name ""
            // puts "g" into both groupNames["g"] and cacheMap.
            if (cacheEntry == null) {
                if (!TextUtils.isEmpty(groupName)) {
                    synchronized (groupNames) {
                        Set<String> names = groupNames.get(groupName);
                        if (names == null) {
                            names = new HashSet<>();
                            groupNames.put(groupName, names);
                        }
                        if (!TextUtils.isEmpty(name)) {
                            names.add(name);
                        } else {
                            names.add(groupName);
                        }
                    }
                }
                if (!TextUtils.isEmpty(name)) {
                    cacheEntry = new CacheEntry(listener);
                    cacheMap.put(listener.getName(), cacheEntry);
                } else if (TextUtils.isEmpty(name) && !TextUtils.isEmpty(groupName)) {
                    cacheEntry = new CacheEntry(listener);
                    cacheMap.put(groupName, cacheEntry);
                }
            }
            // An entry whose weak target was collected or released is bound to this listener
            // again, which also refreshes keepAlive.
            if (cacheEntry != null && !cacheEntry.hasTarget()) {
                cacheEntry.setTarget(listener);
            }
        }
        return cacheEntry;
    }

    /**
     * Public and not posted to the handler, so it runs on the caller's thread; a missing or empty
     * group does nothing.
     */
    public void removeGroup(String groupName) {
        if (TextUtils.isEmpty(groupName)) {
            return;
        }
        Set<String> names;
        // The groupNames lock is released before removeEntry takes the cacheMap lock, so the two
        // locks are never nested in the reverse of getOrCreateEntry's order.
        synchronized (groupNames) {
            names = groupNames.remove(groupName);
        }
        if (names == null || names.isEmpty()) {
            return;
        }
        for (String name : names) {
            removeEntry(name);
        }
    }

    /**
     * Releases the entry after unmapping it, so a later event for the same name builds a fresh
     * entry.
     */
    private void removeEntry(String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        synchronized (cacheMap) {
            CacheEntry cacheEntry = cacheMap.remove(name);
            if (cacheEntry != null) {
                cacheEntry.release();
            }
        }
    }
}
