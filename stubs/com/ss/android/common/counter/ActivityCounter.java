// Stand-in for the common ActivityCounter (outside code): counts resumed activities to tell whether the app is in front.
package com.ss.android.common.counter;

import android.app.Activity;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public class ActivityCounter {
    private static final Set<Activity> RESUMED = Collections.newSetFromMap(new IdentityHashMap<Activity, Boolean>());

    public static synchronized void onActivityResumed(Activity activity) {
        RESUMED.add(activity);
    }

    public static synchronized void onActivityPaused(Activity activity) {
        RESUMED.remove(activity);
    }
}
