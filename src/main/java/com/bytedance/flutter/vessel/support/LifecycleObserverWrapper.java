/*
 * Forwards each androidx lifecycle event to a wrapped LifecycleObserverImpl. The lifecycle runtime
 * reaches this wrapper through its @OnLifecycleEvent-annotated methods. Every callback first calls
 * PatchProxy.proxy with its own distinct id. When the result reports isSupported, the callback
 * returns and the wrapped observer never sees that event.
 */
package com.bytedance.flutter.vessel.support;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class LifecycleObserverWrapper implements LifecycleObserverImpl {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set once by the constructor and used without a null check, so a null delegate makes the
     * first forwarded event throw NullPointerException.
     */
    LifecycleObserverImpl observerImpl;

    public LifecycleObserverWrapper(LifecycleObserverImpl observerImpl) {
        this.observerImpl = observerImpl;
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10231).isSupported) {
            return;
        }

        observerImpl.onCreate();
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10228).isSupported) {
            return;
        }

        observerImpl.onStart();
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10229).isSupported) {
            return;
        }
        observerImpl.onResume();
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10233).isSupported) {
            return;
        }
        observerImpl.onPause();
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10227).isSupported) {
            return;
        }
        observerImpl.onStop();
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10232).isSupported) {
            return;
        }
        observerImpl.onDestroy();
    }

    /**
     * The lifecycle runtime calls an ON_ANY method for every event, so the wrapped observer's
     * onAny runs for each event in addition to the matching specific callback.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    public void onAny() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10230).isSupported) {
            return;
        }
        observerImpl.onAny();
    }
}
