package com.evsaria.android.uikit.tracker;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Remembers the page the user saw last: BaseActivity reports every resume here. The activity is
 * held weakly, so a destroyed page is not kept alive.
 */
public class ActivityTracker {

    private static WeakReference<Activity> lastResumed;

    public static void onActivityResumed(Activity activity) {
        lastResumed = activity != null ? new WeakReference<>(activity) : null;
    }

    /**
     * The last resumed activity, or null when none was resumed or it has been collected.
     */
    public static Activity getLastResumedActivity() {
        WeakReference<Activity> ref = lastResumed;
        return ref != null ? ref.get() : null;
    }
}
