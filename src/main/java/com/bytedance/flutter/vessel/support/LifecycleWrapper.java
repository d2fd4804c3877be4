/*
 * Presents an object received as a plain Object as an androidx Lifecycle. Observer registration,
 * removal and state queries are forwarded to it, unless PatchProxy.proxy reports isSupported
 * first.
 */
package com.bytedance.flutter.vessel.support;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class LifecycleWrapper extends Lifecycle{
    public static ChangeQuickRedirect changeQuickRedirect;

    Lifecycle lifecycle;
    /**
     * The argument is cast at once, so anything that is not a Lifecycle fails here with
     * ClassCastException rather than on first use.
     */
    public LifecycleWrapper(Object lifecycleObj){
        this.lifecycle  = (Lifecycle) lifecycleObj;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {

        if (PatchProxy.proxy(new Object[]{observer}, this, changeQuickRedirect, false, 10235).isSupported) {
            return;
        }
        lifecycle.addObserver(observer);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {

        if (PatchProxy.proxy(new Object[]{observer}, this, changeQuickRedirect, false, 10236).isSupported) {
            return;
        }
        lifecycle.removeObserver(observer);
    }

    @Override
    public State getCurrentState() {

        // When the proxy handles the call, its result is cast to State and returned in place of
        // the wrapped lifecycle's state.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10234);
        if (proxyResult.isSupported) {
            return (State) proxyResult.result;

        }

        return lifecycle.getCurrentState();
    }
}
