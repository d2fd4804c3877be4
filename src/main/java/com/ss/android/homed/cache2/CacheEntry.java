/*
 * Holds the delivery state for one cache key: a weakly held listener, flags for ready, shown and
 * paused, and a map of pending pages. flush runs on the background pool and delivers only when the
 * listener is present, ready, shown and not paused. It lets the listener reject pages, drops
 * debug-mode pages, and hands the rest over in one batch before emptying the map.
 */
package com.ss.android.homed.cache2;

import com.ss.android.homed.appinfo.AppInfoProvider;
import com.ss.android.homed.cache.executor.ExecutorManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CacheEntry {

    public HashMap<String, AppInfoProvider> pages = new HashMap<>();

    public volatile boolean ready = false;

    public volatile boolean attached = false;

    public volatile boolean paused = false;

    /**
     * Copied from the listener's isPersistent on construction and on each setTarget.
     */
    private volatile boolean keepAlive = false;

    /**
     * Held weakly so the entry does not keep the listener alive; once the listener is collected,
     * hasTarget returns false and flush skips delivery.
     */
    public WeakReference<AppLifecycleListener> targetRef;

    public CacheEntry(AppLifecycleListener listener) {
        targetRef = new WeakReference<>(listener);
        keepAlive = listener.isPersistent();
    }

    public void setTarget(AppLifecycleListener listener) {
        targetRef = new WeakReference<>(listener);
        keepAlive = listener.isPersistent();
    }

    public boolean hasTarget() {
        if (targetRef == null || targetRef.get() == null) {
            return false;
        }
        return true;
    }

    public void markReady() {
        ready = true;
    }

    public void show() {
        attached = true;
        flush();
    }

    public void hide() {
        attached = false;
    }

    /**
     * Clears ready and drops the target, so flush stops at its first check until load and a new
     * target bring the entry back.
     */
    public void release() {
        ready = false;
        WeakReference<AppLifecycleListener> ref = targetRef;
        targetRef = null;
        if (ref != null) {
            ref.clear();
        }
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        flush();
    }

    /**
     * The flags are read on the pool thread when the task runs, so a hide or pause that lands
     * before then still blocks delivery.
     */
    public void flush() {
        ExecutorManager.getInstance().executeBackground(new Runnable() {
            @Override
            public void run() {
                AppLifecycleListener target = null;
                if (targetRef != null) {
                    target = targetRef.get();
                }
                if (target == null || !ready || !attached || paused) {
                    return;
                }
                synchronized (pages) {
                    // With nothing pending, the listener only gets onCacheEmpty.
                    if (pages.isEmpty()) {
                        target.onCacheEmpty();
                        return;
                    }
                    if (target != null) {
                        // Pages rejected by shouldRemove are dropped, and so are debug-mode pages;
                        // of three pages with one rejected and one in debug mode, only one reaches
                        // removeEntries.
                        for (Iterator<Map.Entry<String, AppInfoProvider>> iterator = pages.entrySet().iterator(); iterator.hasNext(); ) {
                            AppInfoProvider page = iterator.next().getValue();
                            if (target.shouldRemove(page)) {
                                iterator.remove();
                            } else {
                                if (page.isDebugMode()) {
                                    iterator.remove();
                                }
                            }
                        }
                        // The survivors are copied out before the map is cleared, so each page is
                        // handed over once; if every page was filtered out, removeEntries is not
                        // called.
                        AppInfoProvider[] pageList = new AppInfoProvider[pages.size()];
                        pages.values().toArray(pageList);
                        pages.clear();
                        if (pageList.length > 0) {
                            target.removeEntries(pageList);
                        }
                    }
                }
            }
        });
    }
}
