package com.bytedance.apm6.util.lifecycle;

/**
 * Whether the app is in the foreground, which activity is current, and the listeners told of
 * activity changes.
 */
public interface ActivityStateProvider {
    boolean isForeground();

    void addListener(ActivityLifecycleListener listener);

    void removeListener(ActivityLifecycleListener listener);

    String getCurrentActivityName();
}
