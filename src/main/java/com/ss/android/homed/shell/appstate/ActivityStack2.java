/*
 * Tracks the app's activities and whether the app is in the foreground, fed by the callbacks of
 * LifecycleTracker. Activities are kept in creation order in activityRefs through weak references,
 * so the last entry is the top activity, and the static query methods read that list. Start and
 * stop events update startedActivities. A resume may mark the app as foreground and a stop may
 * mark it as background, and each change tells the weakly held ForegroundListeners. All shared
 * state is guarded by the ActivityStack2 class lock, which the synchronized static methods also
 * take, and each tracker callback forwards to an optional delegate while holding that lock.
 */
package com.ss.android.homed.shell.appstate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.bytedance.common.utility.collection.c;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class ActivityStack2 {
    public static ChangeQuickRedirect patchRedirect;

    public interface ForegroundListener {
        /**
         * Invoked when the app enters the foreground.
         * @param ifEnteredForeground true if this is the app's first launch
         */
        void onForeground(boolean ifEnteredForeground);

        // Invoked when all started activities have stopped and the app goes to the background.
        void onBackground();
    }

    /**
     * Weak handle whose identity is its referent. equals compares the referents with ==, and
     * hashCode is the activity's hash captured at construction, or 0 for null.
     */
    static class ActivityRef {
        public static ChangeQuickRedirect patchRedirect;
        WeakReference<Activity> activityRef;
        int activityHash;

        public ActivityRef(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
            // The hash is cached now because the weak referent may already be collected when this
            // ref is later hashed or removed.
            this.activityHash = activity == null ? 0 : activity.hashCode();
        }

        @Override
        public boolean equals(Object obj) {
            // When the redirect hook reports isSupported, its result is returned in place of this
            // method's own logic. The other proxied methods in this file begin with the same
            // check.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 68863);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
            if (obj == null) {
                return false;
            }
            if (!(obj instanceof ActivityRef)) {
                return false;
            }
            ActivityRef other = (ActivityRef) obj;
            return other.activityRef.get() == this.activityRef.get();
        }

        @Override
        public int hashCode() {
            return activityHash;
        }

        public static Activity getActivity(ActivityRef ref) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ref}, null, patchRedirect, true, 68864);
            if (proxyResult.isSupported) {
                return (Activity) proxyResult.result;
            }
            // A null ref and a collected activity both give null.
            return ref == null ? null : ref.activityRef.get();
        }
    }

    /**
     * Ordered oldest-created first, so getLast is the newest activity.
     */
    static final LinkedList<ActivityRef> activityRefs = new LinkedList<>();

    /**
     * Updated on every start and stop. onActivityStopped reads its no-argument b() to decide when
     * the app has gone to the background.
     */
    static final c<Activity> startedActivities = new c<>();

    public static class LifecycleTracker extends ActivityLifecycleAdapter {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * Optional. Each forwarded callback reaches it after this tracker's own bookkeeping, still
         * under the class lock.
         */
        private Application.ActivityLifecycleCallbacks delegate;

        public LifecycleTracker(Application.ActivityLifecycleCallbacks delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (PatchProxy.proxy(new Object[]{activity, savedInstanceState}, this, patchRedirect, false, 68858).isSupported) {
                return;
            }
            synchronized (ActivityStack2.class) {
                ActivityRef ref = new ActivityRef(activity);
                // The matching entry is removed first, so a repeated create for the same activity
                // moves its entry to the end instead of adding a second copy.
                activityRefs.remove(ref);
                activityRefs.add(ref);
                if (delegate != null) {
                    delegate.onActivityCreated(activity, savedInstanceState);
                }
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (PatchProxy.proxy(new Object[]{activity}, this, patchRedirect, false, 68860).isSupported) {
                return;
            }
            synchronized (ActivityStack2.class) {
                // A fresh ActivityRef finds the stored entry because both hashCode and equals
                // follow the activity.
                activityRefs.remove(new ActivityRef(activity));
                if (delegate != null) {
                    delegate.onActivityDestroyed(activity);
                }
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (PatchProxy.proxy(new Object[]{activity}, this, patchRedirect, false, 68862).isSupported) {
                return;
            }
            super.onActivityResumed(activity);
            synchronized (ActivityStack2.class) {
                if (inBackground) { //just become foreground
                    // firstLaunch is captured before it is cleared, so only the first
                    // background-to-foreground transition passes true.
                    boolean ifFirstLaunch = firstLaunch;
                    firstLaunch = false;
                    // Records the wall-clock milliseconds of the latest transition to the
                    // foreground.
                    foregroundSince = System.currentTimeMillis();
                    inBackground = false;
                    if (!listeners.isEmpty()) {
                        // Iterates over a copy, so a listener may call addListener or
                        // removeListener from its callback without breaking the loop. Cleared weak
                        // references are skipped, not removed.
                        for (WeakReference<ForegroundListener> ref : new ArrayList<>(listeners)) {
                            ForegroundListener listener = ref.get();
                            if (listener != null) {
                                listener.onForeground(ifFirstLaunch);
                            }
                        }
                    }
                }
                if (delegate != null) {
                    delegate.onActivityResumed(activity);
                }
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (PatchProxy.proxy(new Object[]{activity}, this, patchRedirect, false, 68859).isSupported) {
                return;
            }
            super.onActivityStarted(activity);
            synchronized (ActivityStack2.class) {
                startedActivities.a(activity);
                if (delegate != null) {
                    delegate.onActivityStarted(activity);
                }

            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (PatchProxy.proxy(new Object[]{activity}, this, patchRedirect, false, 68861).isSupported) {
                return;
            }
            super.onActivityStopped(activity);
            synchronized (ActivityStack2.class) {
                startedActivities.b(activity);
                // inBackground pairs the two notifications. After one onBackground, no second one
                // is sent until a resume sets the flag back to false.
                if (!inBackground && startedActivities.b()) { //all activities stopped, enter background
                    inBackground = true;
                    if (!listeners.isEmpty()) {
                        for (WeakReference<ForegroundListener> ref : new ArrayList<>(listeners)) {
                            ForegroundListener listener = ref.get();
                            if (listener != null) {
                                listener.onBackground();
                            }
                        }
                    }
                }
                if (delegate != null) {
                    delegate.onActivityStopped(activity);
                }
            }
        }
    }

    static long foregroundSince = 0;

    /**
     * Listeners are held weakly, so a listener referenced only from here can be collected and
     * silently stop receiving events.
     */
    static final ArrayList<WeakReference<ForegroundListener>> listeners = new ArrayList<>();
    static boolean firstLaunch = true;
    /**
     * Starts true so that the first resumed activity counts as entering the foreground, and
     * firstLaunch makes that call pass true.
     */
    static boolean inBackground = true;

    /**
     * Scans from the newest entry backward and matches on hashCode only, stopping at the first
     * match. It returns the entry created just before the match. For example, with refs [A, B, C]
     * and the argument B, the scan passes C, matches at index 1 and returns A. The result is null
     * when the match is the oldest entry, when nothing matches, or when the earlier activity has
     * been collected.
     */
    public static synchronized Activity findPreviousActivity(Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, null, patchRedirect, true, 68865);
        if (proxyResult.isSupported) {
            return (Activity) proxyResult.result;
        }
        if (activity == null) {
            return null;
        }
        for (int i = activityRefs.size() - 1; i >= 0; i--) {
            ActivityRef ref = activityRefs.get(i);
            if (ref == null) {
                continue;
            }
            if (ref.hashCode() == activity.hashCode()) {//check if is current activity
                if (i - 1 >= 0) {
                    ActivityRef previousRef = activityRefs.get(i - 1);//found previous activity
                    return ActivityRef.getActivity(previousRef);
                }
                break;
            }
        }
        return null;
    }

    /**
     * Returns the most recently created activity still in the list. The result is null when the
     * list is empty or that activity has been collected.
     */
    public static synchronized Activity getTopActivity() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 68870);
        if (proxyResult.isSupported) {
            return (Activity) proxyResult.result;
        }
        return !activityRefs.isEmpty() ? ActivityRef.getActivity(activityRefs.getLast()) : null;
    }

    /**
     * Returns the second-newest entry; with [A, B, C] it returns B. Unlike findPreviousActivity,
     * it does not look for a given activity.
     */
    public static synchronized Activity getPreviousActivity() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 68869);
        if (proxyResult.isSupported) {
            return (Activity) proxyResult.result;
        }
        return activityRefs.size() >= 2 ? ActivityRef.getActivity(activityRefs.get(activityRefs.size() - 2)) : null;
    }

    /**
     * Builds a new list in oldest-first order. As it iterates, it also removes from activityRefs
     * the entries whose activities have been collected.
     */
    public static synchronized List<Activity> getActivities() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 68871);
        if (proxyResult.isSupported) {
            return (List<Activity>) proxyResult.result;
        }
        List<Activity> result = new ArrayList<>();
        Iterator<ActivityRef> iterator = activityRefs.iterator();
        while (iterator.hasNext()) {
            Activity activity = ActivityRef.getActivity(iterator.next());
            if (activity == null) {
                iterator.remove();
            } else {
                result.add(activity);
            }
        }
        return result;
    }

    /**
     * Ignores null and any listener already registered as the same object, so adding a listener
     * twice still gives one callback per event.
     */
    public static synchronized void addListener(ForegroundListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, null, patchRedirect, true, 68866).isSupported) {
            return;
        }
        if (listener == null) {
            return;
        }
        boolean exist = false;
        for (WeakReference<ForegroundListener> ref : listeners) {
            ForegroundListener existListener = ref.get();
            if (existListener != null && existListener == listener) {
                exist = true;
                break;
            }
        }
        if (!exist) {
            listeners.add(new WeakReference<>(listener));
        }
    }

    /**
     * Removes the first live entry that is the same object. Null and unknown listeners are
     * ignored, and cleared entries stay in the list.
     */
    public static synchronized void removeListener(ForegroundListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, null, patchRedirect, true, 68867).isSupported) {
            return;
        }
        if (listener == null) {
            return;
        }
        int index = -1;
        int i = 0;
        for (WeakReference<ForegroundListener> ref : listeners) {
            ForegroundListener existListener = ref.get();
            if (existListener != null && existListener == listener) {
                index = i;
                break;
            }
            i++;
        }

        if (index != -1) {
            listeners.remove(index);
        }
    }

}
