/*
 * Keeps the latest PluginState per plugin name and tells StateListeners of each change on the main
 * thread. updateState may be called from any thread. It checks the state and posts the merge to
 * the main Handler, so updates are applied and dispatched one at a time in posting order. Listener
 * changes hold the listeners set's lock, while this class touches the states map only inside the
 * posted task.
 */
package com.bytedance.flutter.dynamicart.state;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.common.utility.Logger;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 单例的状态分发，状态在主线程更新并回调.
 */
public class StateDispatcher {
    public static ChangeQuickRedirect quickRedirect;
    private static final String tag = StateDispatcher.class.getSimpleName();

    private static volatile StateDispatcher instance;

    private StateDispatcher() {
    }

    public static StateDispatcher getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, quickRedirect, true, 9222);
        if (proxy.isSupported) {
            return (StateDispatcher) proxy.result;
        }
        if (instance == null) {
            synchronized (StateDispatcher.class) {
                if (instance == null) {
                    instance = new StateDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * Bound to the main Looper when the singleton is built, so every merge and listener callback
     * runs on the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Listener changes lock this set, and dispatch on the main thread iterates a copy taken
     * under the lock, so it may be changed from another thread during dispatch.
     */
    public final Set<StateListener> listeners = new HashSet<>();
    /**
     * One entry per plugin name. The first PluginState posted for a name becomes the stored object
     * and is never replaced.
     */
    public final Map<String, PluginState> states = new HashMap<>();

    public void addListener(StateListener stateListener) {
        if (PatchProxy.proxy(new Object[]{stateListener}, this, quickRedirect, false, 9224).isSupported) {
            return;
        }
        synchronized (listeners) {
            listeners.add(stateListener);
        }
    }

    public void removeListener(StateListener stateListener) {
        if (PatchProxy.proxy(new Object[]{stateListener}, this, quickRedirect, false, 9225).isSupported) {
            return;
        }
        synchronized (listeners) {
            listeners.remove(stateListener);
        }
    }

    public void updateState(final PluginState state) {
        if (PatchProxy.proxy(new Object[]{state}, this, quickRedirect, false, 9221).isSupported) {
            return;
        }
        // Rejected states are only logged; listeners hear nothing.
        if (state == null || state.getPluginName() == null) {
            Logger.e(tag, "modifyState ERROR: newState is null or newState.packageName is null.");
            return;
        }
        mainHandler.post(new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 9220).isSupported) {
                    return;
                }
                // Example: the first update for "p", with status 1, stores that object X. A later
                // object Y with status 2 has its fields copied into X, and listeners get X with
                // status 2, not Y. Anyone holding X sees later changes.
                PluginState pluginState = states.get(state.getPluginName());
                if (pluginState != null) {
                    pluginState.setStatus(state.getStatus());
                    pluginState.setVersionCode(state.getVersionCode());
                    pluginState.setErrorCode(state.getErrorCode());
                    pluginState.setException(state.getException());
                    pluginState.setBytesDownloaded(state.getBytesDownloaded());
                    pluginState.setTotalBytes(state.getTotalBytes());
                    pluginState.setDownloadUrl(state.getDownloadUrl());
                    pluginState.setType(state.getType());
                } else {
                    pluginState = state;
                    states.put(state.getPluginName(), pluginState);
                }
                Set<StateListener> snapshot;
                synchronized (listeners) {
                    snapshot = new HashSet<>(listeners);
                }
                for (StateListener stateListener : snapshot) {
                    stateListener.onStateChanged(pluginState);
                }
            }
        });
    }
}
