/*
 * Tracks whether the app is in the foreground and which activity was last resumed, and passes
 * activity lifecycle events on to registered listeners. The constructor registers the tracker for
 * the application's activity lifecycle callbacks. Starts raise a started-activity count and stops
 * lower it: the 0→1 change sets foreground and fires onForeground, and the 1→0 change clears it
 * and fires onBackground. A stop caused by a configuration change sets a flag instead of lowering
 * the count, and the next start clears it without raising the count. Listeners sit in a list
 * guarded by its own monitor, and each dispatch loops over a copy. Most methods first ask
 * PatchProxy and return early when it reports the call as supported.
 */
package com.bytedance.apm6.foundation;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.bytedance.apm6.foundation.context.ApmContext;
import com.bytedance.apm6.util.lifecycle.ActivityLifecycleListener;
import com.bytedance.apm6.util.lifecycle.ActivityStateProvider;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks, ActivityStateProvider {

    /**
     * Hook passed to each PatchProxy.proxy call; when the returned result reports isSupported, the
     * method skips its body and returns the proxy's result where it has one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final ArrayList<ActivityLifecycleListener> listeners = new ArrayList<>();
    /**
     * Held weakly so the tracker does not keep a finished activity alive; replaced on every
     * resume.
     */
    private WeakReference<Activity> currentActivity;
    /**
     * While non-null it replaces the class name in getCurrentActivityName; every resume resets it,
     * so an override lasts only until the next activity resumes.
     */
    private String overrideActivityName = null;
    /**
     * Volatile so isForeground callers on other threads see writes made from the lifecycle
     * callbacks.
     */
    private volatile boolean foreground;
    /**
     * Set by a configuration-change stop and consumed by the following start, so that pair leaves
     * startedActivityCount unchanged.
     */
    private boolean changingConfigurations;
    /**
     * Started activities not yet stopped, not counting configuration-change pairs; 0 means
     * background.
     */
    private int startedActivityCount;

    public ActivityTracker() {
        // The application must already be available here, since it is dereferenced at once.
        Application application = ApmContext.getApplication();
        // 先注销再注册，避免重复注册
        application.unregisterActivityLifecycleCallbacks(this);
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public boolean isForeground() {
        return foreground;
    }

    @Override
    public void addListener(ActivityLifecycleListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 4844).isSupported) {
            return;
        }
        // Null listeners are dropped, so dispatch loops never meet a null entry.
        if (listener == null) {
            return;
        }
        synchronized (listeners) {
            // Duplicates are kept: a listener added twice is called twice per event, and each
            // remove takes out only the first occurrence.
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(ActivityLifecycleListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 4839).isSupported) {
            return;
        }
        if (listener == null) {
            return;
        }
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }


    @Override
    public String getCurrentActivityName() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4843);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Returns an empty string when nothing has resumed yet or the last resumed activity has
        // been collected.
        if(currentActivity == null) {
            return "";
        } else {
            Activity activity = currentActivity.get();
            if(activity != null) {
                // Canonical class name, e.g. com.example.MainActivity; Java gives null here for
                // anonymous or local classes.
                return overrideActivityName != null
                        ? overrideActivityName
                        : activity.getClass().getCanonicalName();
            } else {
                return "";
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{activity, savedInstanceState}, this, changeQuickRedirect, false, 4840).isSupported) {
            return;
        }
        for (Object listener : snapshotListeners()) {
            ((ActivityLifecycleListener) listener).onActivityCreated(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 4841).isSupported) {
            return;
        }
        // Listeners see onActivityStarted before onForeground for the same activity.
        for (Object listener : snapshotListeners()) {
            ((ActivityLifecycleListener) listener).onActivityStarted(activity);
        }
        // Rotation trace: A started gives count 1; A stops while changing configurations, so the
        // flag is set and the count stays 1; the recreated A starts, the flag is cleared and the
        // count stays 1, so no second onForeground.
        if (changingConfigurations) {
            changingConfigurations = false;
        } else {
            startedActivityCount++;

            // Only the 0→1 step fires; starting B while A is still started makes the count 2 with
            // no event.
            if (startedActivityCount == 1) {
                foreground = true;

                notifyForeground(activity);
            }
        }
    }

    // 在锁内复制监听者列表，回调时不持有锁
    private Object[] snapshotListeners() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4842);
        if (proxyResult.isSupported) {
            return (Object[]) proxyResult.result;
        }
        Object[] listenersSnapshot = null;
        synchronized (listeners) {
            // An empty list yields an empty array, so callers loop zero times.
            if (listeners.size() > 0) {
                listenersSnapshot = listeners.toArray();
            }
        }
        if (listenersSnapshot == null) {
            listenersSnapshot = new Object[0];
        }
        return listenersSnapshot;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 4847).isSupported) {
            return;
        }
        currentActivity = new WeakReference<>(activity);
        overrideActivityName = null;
        for (Object listener : snapshotListeners()) {
            ((ActivityLifecycleListener) listener).onActivityResumed(activity);
        }
    }

    private void notifyForeground(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 4849).isSupported) {
            return;
        }
        for (Object listener : snapshotListeners()) {
            ((ActivityLifecycleListener) listener).onForeground(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 4848).isSupported) {
            return;
        }
        for (Object listener : snapshotListeners()) {
            ((ActivityLifecycleListener) listener).onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 4846).isSupported) {
            return;
        }
        // Stops are not forwarded to listeners; they reach listeners only through onBackground on
        // the last stop.
        if (activity.isChangingConfigurations()) {
            changingConfigurations = true;
        } else {
            startedActivityCount--;

            // E.g. A and B started gives count 2; stopping B gives 1 and stopping A gives 0, which
            // sets background and calls onBackground(A).
            if (startedActivityCount == 0) {
                foreground = false;

                notifyBackground(activity);
            }
        }
    }

    private void notifyBackground(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 4845).isSupported) {
            return;
        }
        for (Object listener : snapshotListeners()) {
            ((ActivityLifecycleListener) listener).onBackground(activity);
        }
    }

    /**
     * Save-state and destroy events are neither counted nor forwarded.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
