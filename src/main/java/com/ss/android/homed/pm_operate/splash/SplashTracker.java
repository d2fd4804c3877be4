package com.ss.android.homed.pm_operate.splash;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps which operation splashes were shown in this run.
 */
public class SplashTracker {
    private static final Set<String> SHOWN = ConcurrentHashMap.newKeySet();

    public static void recordShow(String activityId) {
        if (activityId != null) {
            SHOWN.add(activityId);
        }
    }
}
