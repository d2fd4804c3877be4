/*
 * Detects when the whole application moves between foreground and background by watching activity
 * lifecycle callbacks, and tells registered listeners of each change. A single shared instance is
 * created lazily. registerActivityLifecycleCallback must be called with a Context that leads to
 * the Application before any events arrive. A stop that leaves no foreground process for the app
 * sets mBackground and dispatches true, and the next resume clears it and dispatches false, so
 * listeners see alternating events. Every method first calls PatchProxy.proxy and, when its result
 * isSupported, returns that result instead of running its own body.
 */
package com.bytedance.flutter.vessel.route;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.util.Log;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks whether the application went to the background or came back to the foreground
 * and notifies the registered listeners.
 */

public class ActivityStack {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so that double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile ActivityStack mInstance;
    /**
     * True while the app is judged to be in the background. It starts false, so the first event
     * that can fire is a move to the background. The callbacks read and write it under the
     * ActivityStack class lock.
     */
    public boolean mBackground;

    /**
     * Set before the Application lookup, so a context with no reachable Application still blocks
     * every later registration attempt.
     */
    private boolean mInit;
    /**
     * Holds listeners in the order they were added. Adding the same listener twice stores it
     * twice, and it is then notified twice.
     */
    private List<AppLifecycleListener> mListenerList = new ArrayList<>();

    private ActivityStack() {

    }

    public static ActivityStack getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9688);
        if (result.isSupported)
            return (ActivityStack) result.result;
        // Double-checked locking: the unsynchronized test skips the lock once the instance exists.
        // The second test inside the lock stops two threads that both saw null from each building
        // an instance.
        if (mInstance == null) {
            synchronized (ActivityStack.class) {
                if (mInstance == null) {
                    mInstance = new ActivityStack();
                }
            }
        }
        return mInstance;
    }

    void registerActivityLifecycleCallback(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 9690).isSupported) {
            return;
        }

        // A null context returns without setting mInit. After the first non-null context, every
        // call ends here, so the callbacks are registered with the Application at most once.
        if (context == null || mInit) {
            return;
        }

        mInit = true;
        Application app = getApplication(context);
        if (app == null) {
            return;
        }
        // Only resume and stop are acted on; the other callbacks are left empty.
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 9683).isSupported) {
                    return;
                }

                // Locks on the class, as onActivityStopped does, so a resume and a stop cannot
                // interleave their check-and-set of mBackground.
                synchronized (ActivityStack.class) {
                    // Only a resume after a recorded background move dispatches anything. Resuming
                    // while already in front does nothing.
                    if (mBackground) {
                        mBackground = false;
                        dispatchLifecycleChangedEvent(false);
                    }
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 9682).isSupported) {
                    return;
                }

                synchronized (ActivityStack.class) {
                    // When one activity stops while another of the app is in front, the process is
                    // still foreground, so nothing is sent. Only when no foreground process
                    // remains is the background move recorded. The mBackground test keeps a second
                    // stop from repeating the event.
                    if (!mBackground && !isRunningForeground(activity)) {
                        mBackground = true;
                        dispatchLifecycleChangedEvent(true);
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
    }

    /**
     * Returns true only when the system lists a process with IMPORTANCE_FOREGROUND whose name
     * matches the process named in this activity's ApplicationInfo. A null process list is logged
     * and counts as not foreground.
     */
    public boolean isRunningForeground(Activity context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 9686);
        if (result.isSupported)
            return (Boolean) result.result;
        ActivityManager am = (ActivityManager) (context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
        if (runningAppProcesses == null) {
            Log.w("ActivityStack", "getRunningAppProcesses return null!");
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && appProcess.processName.equals(context.getApplicationInfo().processName)) {
                return true;
            }
        }
        return false;
    }

    public void addListener(AppLifecycleListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 9687).isSupported) {
            return;
        }

        // A null listener is dropped here, so it is never stored.
        if (listener != null) {
            mListenerList.add(listener);
        }
    }

    public void removeListener(AppLifecycleListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 9684).isSupported) {
            return;
        }

        if (listener != null) {
            // List.remove drops only the first matching entry, so a listener added twice remains
            // in the list once.
            mListenerList.remove(listener);
        }
    }

    /**
     * Calls every non-null listener in list order with the same flag, on the calling thread, while
     * the caller still holds the class lock.
     */
    private void dispatchLifecycleChangedEvent(boolean goto_background) {
        if (PatchProxy.proxy(new Object[]{new Byte(goto_background ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9685).isSupported) {
            return;
        }

        for (AppLifecycleListener listener : mListenerList) {
            if (listener != null) {
                listener.onLifecycleChanged(goto_background);
            }
        }
    }

    /**
     * An Activity gives its own Application, and an Application is returned as itself. Any other
     * ContextWrapper recurses on its application context, and any other Context type gives null.
     * For example, a Service is a ContextWrapper, so it recurses with getApplicationContext(),
     * which the Application branch then normally matches.
     */
    private Application getApplication(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 9691);
        if (result.isSupported)
            return (Application) result.result;
        Application application = null;
        if (context instanceof Activity) {
            application = ((Activity) context).getApplication();
        } else if (context instanceof Application) {
            application = (Application) context;
        } else if (context instanceof ContextWrapper) {
            application = getApplication(context.getApplicationContext());
        }
        return application;
    }


    /**
     * Implementations run while the ActivityStack class lock is held, so a listener that blocks
     * also delays the opposite lifecycle callback.
     */
    public interface AppLifecycleListener {
        /**
         * called when application's lifecycle changed.
         *
         * @param background true when the application went to the background.
         */
        void onLifecycleChanged(boolean background);
    }
}
