package com.ss.android.homed.al;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the fragments that take part in action delivery and which of them are visible now.
 */
public class AppLifecycleTracker {

    private static volatile AppLifecycleTracker instance;

    private final List<AppLifecycleListener> listeners = new ArrayList<>();
    private final List<AppLifecycleListener> eventBusListeners = new ArrayList<>();
    private final List<AppLifecycleListener> visible = new ArrayList<>();

    private AppLifecycleTracker() {
    }

    public static AppLifecycleTracker getInstance() {
        if (instance == null) {
            synchronized (AppLifecycleTracker.class) {
                if (instance == null) {
                    instance = new AppLifecycleTracker();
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
        visible.remove(listener);
    }

    public synchronized void onVisible(AppLifecycleListener listener) {
        if (listener != null && !visible.contains(listener)) {
            visible.add(listener);
        }
    }

    public synchronized void onInvisible(AppLifecycleListener listener) {
        visible.remove(listener);
    }

    public synchronized void registerEventBus(AppLifecycleListener listener) {
        if (listener != null && !eventBusListeners.contains(listener)) {
            eventBusListeners.add(listener);
        }
    }

    public synchronized void unregisterEventBus(AppLifecycleListener listener) {
        eventBusListeners.remove(listener);
    }
}
