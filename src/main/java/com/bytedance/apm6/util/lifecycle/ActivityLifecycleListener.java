package com.bytedance.apm6.util.lifecycle;

import android.app.Activity;

/**
 * Told of the activities' lifecycle and of the app moving to the foreground or background.
 */
public interface ActivityLifecycleListener {
    void onActivityCreated(Activity activity);

    void onActivityStarted(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onForeground(Activity activity);

    void onBackground(Activity activity);
}
