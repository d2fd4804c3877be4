/*
 * Tracks whether the app is in the foreground from the activity lifecycle callbacks that init
 * registers on the Application, and notifies registered listeners on each transition. The
 * lifecycle callbacks keep lastActivityHash as the identity of the current activity, where 0 means
 * none, plus a paused flag. A start or resume that finds the hash at 0 dispatches foreground, and
 * a stop of the tracked activity clears the hash and dispatches background. Each dispatch first
 * writes foregroundState, which isAppForeground reads. While that state is still unknown,
 * isAppForeground resolves it once by querying the running processes.
 */
package com.ss.android.socialbase.downloader.lifecycle;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Tracks whether the application is in the foreground using activity lifecycle callbacks
 * and notifies registered listeners when it changes.
 */
public class ForegroundTracker {

    /**
     * Redirect passed to the proxy check at the top of each method of this class; when the check
     * reports isSupported, the method returns the proxy's result, or just returns, instead of
     * running its own body.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Called from the dispatch methods, so on whatever thread delivers the activity lifecycle
     * callbacks.
     */
    public interface ForegroundListener {
        void onForeground();

        void onBackground();
    }

    /**
     * The holder class is initialised on the first getInstance call, so the singleton is created
     * lazily and the JVM's class-init locking makes that creation thread-safe.
     */
    private static class InstanceHolder {
        public static final ForegroundTracker instance = new ForegroundTracker();
    }

    private ForegroundTracker() { }

    public static ForegroundTracker getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 72152);
        if (result.isSupported) {
            return (ForegroundTracker) result.result;
        }
        return InstanceHolder.instance;
    }

    /**
     * Set at most once, by init; stays null until init receives an Application.
     */
    private Application application;

    /**
     * Guarded by its own monitor; dispatch reads it only through the copy made by copyListeners.
     */
    private final List<ForegroundListener> listeners = new ArrayList<>();
    /**
     * Weak, so holding the most recently started activity here does not keep that activity from
     * being collected.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Hash of the activity treated as current; 0 means none is tracked, and that is the condition
     * the start and resume callbacks test before dispatching foreground.
     */
    public int lastActivityHash;
    /** -1: not yet known, 1: foreground, 0: background */
    private volatile int foregroundState = -1;
    /** true while an activity is paused */
    public volatile boolean paused = false;

    /**
     * Only an Application context is accepted; any other context is ignored. The check is repeated
     * under the lock so that concurrent calls register the callbacks exactly once.
     */
    public void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 72146).isSupported) {
            return;
        }
        if (application == null && context instanceof Application) {
            synchronized (this) {
                if (application == null) {
                    application = (Application) context;
                    application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                }
            }
        }
    }
    /**
     * A state of -1 is resolved on first use by the process check and cached, e.g. a process at
     * foreground importance caches 1. Later lifecycle dispatches overwrite the cached value.
     */
    public boolean isAppForeground() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 72157);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        int state = foregroundState;
        if (state == -1) {
            state = checkForegroundProcess() ? 1 : 0;
            foregroundState = state;
        }
        return state == 1;
    }

    /**
     * False while any activity is paused even if the app counts as foreground, e.g. state 1 with
     * paused true returns false.
     */
    public boolean isVisible() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 72151);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return isAppForeground() && !paused;
    }

    public void addListener(ForegroundListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, patchRedirect, false, 72145).isSupported) {
            return;
        }
        // Null is ignored, and the contains check keeps duplicates out, so each listener hears a
        // given transition once.
        if (listener == null) {
            return;
        }
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void removeListener(ForegroundListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, patchRedirect, false, 72147).isSupported) {
            return;
        }
        // Removing a null or unregistered listener leaves the list unchanged.
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * Snapshots the list under the lock so callbacks run without holding it, and listeners may add
     * or remove themselves during dispatch. Returns null when there are no listeners.
     */
    private Object[] copyListeners() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 72154);
        if (result.isSupported) {
            return (Object[]) result.result;
        }
        synchronized (listeners) {
            if (listeners.size() > 0) {
                return listeners.toArray();
            }
            return null;
        }
    }

    private void dispatchForeground() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 72150).isSupported) {
            return;
        }
        // The state is written before listeners run, so a listener that calls isAppForeground
        // already sees 1.
        foregroundState = 1;
        Object[] copy = copyListeners();
        if (copy != null) {
            for (Object obj : copy) {
                ((ForegroundListener) obj).onForeground();
            }
        }
    }

    private void dispatchBackground() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 72153).isSupported) {
            return;
        }
        // Set before notifying, so listeners calling isAppForeground see 0.
        foregroundState = 0;
        Object[] copy = copyListeners();
        if (copy != null) {
            for (Object obj : copy) {
                ((ForegroundListener) obj).onBackground();
            }
        }
    }

    /**
     * Checks whether a process named after the package runs with foreground importance.
     */
    private boolean checkForegroundProcess() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 72155);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            Context app = application;
            // Before init has stored an Application there is nothing to query, so the answer is
            // background.
            if (app == null) {
                return false;
            }

            ActivityManager activityManager = (ActivityManager) app
                    .getSystemService(Context.ACTIVITY_SERVICE);
            String pkgName = app.getPackageName();
            List<ActivityManager.RunningAppProcessInfo> appProcesses =
                    activityManager.getRunningAppProcesses();
            // Only a process whose name equals the package name counts, so other processes of the
            // app, with different process names, never make this true.
            if (appProcesses != null && !appProcesses.isEmpty()) {
                for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                    if (appProcess.importance == ActivityManager
                            .RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                            && TextUtils.equals(appProcess.processName, pkgName)) {
                        return true;
                    }
                }
            }
            return false;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return false;
        }
    }

    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks =
            new Application.ActivityLifecycleCallbacks() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onActivityStarted(final Activity activity) {
                    if (PatchProxy.proxy(new Object[]{activity}, this, patchRedirect, false, 72141).isSupported) {
                        return;
                    }
                    activityRef = new WeakReference<>(activity);
                    // Example: at launch the hash is 0, so activity A's start records A's hash and
                    // dispatches foreground. Moving to B, B starts before A stops, so the hash
                    // becomes B's with no dispatch. A's later stop does not match B's hash, so no
                    // background is sent either.
                    int lastHash = lastActivityHash;
                    // A null activity keeps the previous hash instead of resetting it to 0.
                    lastActivityHash = activity != null ? activity.hashCode() : lastHash;
                    paused = false;
                    if (lastHash == 0) {
                        dispatchForeground();
                    }
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    if (PatchProxy.proxy(new Object[]{activity}, this, patchRedirect, false, 72142).isSupported) {
                        return;
                    }
                    // Only the tracked activity's stop means background; clearing the hash lets
                    // the next start or resume dispatch foreground again.
                    if (activity != null && activity.hashCode() == lastActivityHash) {
                        lastActivityHash = 0;
                        dispatchBackground();
                    }
                    paused = false;
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    if (PatchProxy.proxy(new Object[]{activity}, this, patchRedirect, false, 72143).isSupported) {
                        return;
                    }
                    // Resume follows the same rule as start. Whichever of the two arrives while
                    // the hash is 0 dispatches foreground; the other then sees a non-zero hash and
                    // does nothing.
                    int lastHash = lastActivityHash;
                    paused = false;
                    lastActivityHash = activity != null ? activity.hashCode() : lastHash;
                    if (lastHash == 0) {
                        dispatchForeground();
                    }
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    if (PatchProxy.proxy(new Object[]{activity}, this, patchRedirect, false, 72144).isSupported) {
                        return;
                    }
                    paused = true;
                    // If no activity is tracked yet, the pausing one is adopted so that its later
                    // stop matches the hash and dispatches background.
                    if (lastActivityHash == 0 && activity != null) {
                        lastActivityHash = activity.hashCode();
                    }
                }

                // Creation, saved state and destruction do not affect the foreground state.
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            };
}
