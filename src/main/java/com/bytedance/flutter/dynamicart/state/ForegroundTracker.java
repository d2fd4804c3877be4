/*
 * Turns Android activity start and stop callbacks into app-wide foreground and background events
 * for ForegroundListeners. registerWith installs a lifecycle callback that counts started
 * activities; only the count's moves between 0 and 1 fire events. onFirstForeground fires once,
 * just before the first onForeground. inBackground follows the last move and starts true.
 * Listeners added after the first foreground never get onFirstForeground.
 */
package com.bytedance.flutter.dynamicart.state;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

public class ForegroundTracker {
    public static ChangeQuickRedirect quickRedirect;
    private static ForegroundTracker instance;

    private ForegroundTracker() {

    }

    public static ForegroundTracker getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, quickRedirect, true, 9213);
        if (proxy.isSupported) {
            return (ForegroundTracker) proxy.result;
        }
        if (instance == null) {
            synchronized (ForegroundTracker.class) {
                if (instance == null) {
                    instance = new ForegroundTracker();
                }
            }
        }
        return instance;
    }

    public boolean inBackground = true;

    public List<ForegroundListener> listeners = new ArrayList<>();

    public void addListener(ForegroundListener foregroundListener) {
        if (PatchProxy.proxy(new Object[]{foregroundListener}, this, quickRedirect, false, 9214).isSupported) {
            return;
        }
        listeners.add(foregroundListener);
    }

    /**
     * Number of started but not yet stopped activities, changed only by the callbacks that
     * registerWith installs.
     */
    public int activityCount;
    /**
     * Set on the first 0→1 move and never cleared.
     */
    boolean hasNotifiedFirstForeground = false;

    public ForegroundTracker registerWith(Application application) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{application}, this, quickRedirect, false, 9216);
        if (proxy.isSupported) {
            return (ForegroundTracker) proxy.result;
        }
        // Each call registers another callback object, and all of them update the same count and
        // listener list.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                if (PatchProxy.proxy(new Object[]{activity}, this, quickRedirect, false, 9211).isSupported) {
                    return;
                }
                // Example: A starts (0→1): inBackground becomes false, then onFirstForeground and
                // onForeground fire. A opens B: B starts at count 1, so nothing fires and the
                // count goes to 2; A stops, count 1. Home: B stops, count 0, and onBackground
                // fires.
                if (activityCount == 0) {
                    inBackground = false;
                    if (!hasNotifiedFirstForeground) {
                        for (ForegroundListener listener : listeners) {
                            listener.onFirstForeground();
                        }
                        hasNotifiedFirstForeground = true;
                    }
                    for (ForegroundListener listener : listeners) {
                        listener.onForeground();
                    }
                }
                activityCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (PatchProxy.proxy(new Object[]{activity}, this, quickRedirect, false, 9212).isSupported) {
                    return;
                }
                // Ignores stops seen before any start, so the count cannot go below zero.
                if (!hasNotifiedFirstForeground) {
                    return;
                }
                activityCount--;
                if (activityCount == 0) {
                    inBackground = true;
                    for (ForegroundListener listener : listeners) {
                        listener.onBackground();
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        return this;
    }
}
