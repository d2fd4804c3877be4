/*
 * Declares annotated methods that the androidx lifecycle library calls on an observer added to a
 * Lifecycle, so an implementer must provide every callback, including onAny.
 */
package com.bytedance.flutter.vessel.support;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * Lifecycle observer with one callback per event.
 */
public interface LifecycleObserverImpl extends LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate();

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onStart();

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume();

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause();

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void onStop();

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy();

    /**
     * ON_ANY matches every event, so onAny runs alongside each specific callback above rather than
     * instead of it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    void onAny();
}
