// Stand-in for the BdTuring SDK's event bus (outside code, obfuscated names): hands events by id to the registered listeners.
package com.bytedance.bdturing;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventBus {
    public interface Listener {
        void onEvent(int event, Object data);
    }

    private static final EventBus INSTANCE = new EventBus();

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public static EventBus a() {
        return INSTANCE;
    }

    public void register(Listener listener) {
        listeners.add(listener);
    }

    public void unregister(Listener listener) {
        listeners.remove(listener);
    }

    public void a(int event, Object data) {
        for (Listener listener : listeners) {
            listener.onEvent(event, data);
        }
    }

    // For BdTuringManager: the same bus as its task runner on one background thread.
    private final java.util.concurrent.ExecutorService worker = java.util.concurrent.Executors.newSingleThreadExecutor();

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public void start() {
    }

    public void post(Runnable task) {
        worker.execute(task);
    }
}
