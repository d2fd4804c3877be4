package com.ss.android.homed.al;

import android.os.Handler;
import android.os.Looper;

import com.ss.android.homed.appinfo.AppInfoProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the pages that take part in action delivery and whether each is in the foreground.
 * Activities register, follow their start/resume/pause/destroy through the dispatch* calls;
 * fragments use addListener/onResumed/onPaused/removeListener for the same.
 */
public class AppLifecycleDispatcher {

    private static volatile AppLifecycleDispatcher instance;

    private final List<AppLifecycleListener> listeners = new ArrayList<>();
    private final List<AppLifecycleListener> eventBusListeners = new ArrayList<>();
    private final List<AppLifecycleListener> resumed = new ArrayList<>();

    private AppLifecycleDispatcher() {
    }

    public static AppLifecycleDispatcher getInstance() {
        if (instance == null) {
            synchronized (AppLifecycleDispatcher.class) {
                if (instance == null) {
                    instance = new AppLifecycleDispatcher();
                }
            }
        }
        return instance;
    }

    public synchronized void register(AppLifecycleListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregister(AppLifecycleListener listener) {
        listeners.remove(listener);
        resumed.remove(listener);
    }

    public void addListener(AppLifecycleListener listener) {
        register(listener);
    }

    public void removeListener(AppLifecycleListener listener) {
        unregister(listener);
    }

    public synchronized void registerEventBus(AppLifecycleListener listener) {
        if (listener != null && !eventBusListeners.contains(listener)) {
            eventBusListeners.add(listener);
        }
    }

    public synchronized void unregisterEventBus(AppLifecycleListener listener) {
        eventBusListeners.remove(listener);
    }

    /**
     * The first start of a page registers it.
     */
    public void dispatchFirstStart(AppLifecycleListener listener) {
        register(listener);
    }

    public synchronized void dispatchResume(AppLifecycleListener listener) {
        if (listener != null && !resumed.contains(listener)) {
            resumed.add(listener);
        }
    }

    public synchronized void dispatchPause(AppLifecycleListener listener) {
        resumed.remove(listener);
    }

    public synchronized void dispatchDestroy(AppLifecycleListener listener) {
        resumed.remove(listener);
        listeners.remove(listener);
        eventBusListeners.remove(listener);
    }

    public void onResumed(AppLifecycleListener listener) {
        dispatchResume(listener);
    }

    public void onPaused(AppLifecycleListener listener) {
        dispatchPause(listener);
    }

    /**
     * Hands the action to every registered page on the main thread. A page whose onSelected
     * (fragments) or matches (activities, views) answers true is not concerned by it; the others
     * take it through onEvents or matchesAny.
     */
    public void dispatch(AppInfoProvider action) {
        new Handler(Looper.getMainLooper()).post(() -> {
            List<AppLifecycleListener> pages;
            synchronized (this) {
                pages = new ArrayList<>(listeners);
            }
            for (AppLifecycleListener page : pages) {
                if (!page.onSelected(action)) {
                    page.onEvents(action);
                }
                if (!page.matches(action)) {
                    page.matchesAny(action);
                }
            }
        });
    }
}
