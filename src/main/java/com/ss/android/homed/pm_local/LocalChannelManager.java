/*
 * One singleton serves both LocalChannelService and LocalServiceApi. Both fragment entries build a
 * fresh LocalChannelFragment, and lifecycle callbacks are collected in registration order.
 */
package com.ss.android.homed.pm_local;

import androidx.fragment.app.Fragment;

import com.ss.android.homed.local.LocalChannelService;
import com.ss.android.homed.localservice.LifecycleCallbacks;
import com.ss.android.homed.localservice.LocalServiceApi;

import java.util.ArrayList;
import java.util.List;

/**
 * The local module's service: builds the local channel tab page, for the main screen
 * (LocalChannelService) and for the local service api alike.
 */
public class LocalChannelManager implements LocalChannelService, LocalServiceApi {

    private static class InstanceHolder {
        static final LocalChannelManager instance = new LocalChannelManager();
    }

    public static LocalChannelManager getInstance() {
        return InstanceHolder.instance;
    }

    private final List<LifecycleCallbacks> callbacks = new ArrayList<>();

    private LocalChannelManager() {
    }

    @Override
    public Fragment createLocalChannelFragment() {
        return new LocalChannelFragment();
    }

    /**
     * Not cached: each call returns a new fragment, just as createLocalChannelFragment does.
     */
    @Override
    public Fragment getFragment() {
        return createLocalChannelFragment();
    }

    @Override
    public void registerCallback(LifecycleCallbacks callback) {
        // Null callbacks are ignored. A callback already held is not added twice, and equality is
        // checked with equals.
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /**
     * Returns the held list itself, not a copy.
     */
    public List<LifecycleCallbacks> getCallbacks() {
        return callbacks;
    }
}
