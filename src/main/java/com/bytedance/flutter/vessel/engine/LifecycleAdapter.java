/*
 * Forwards a lifecycle event to a target only when that target is a LifecycleRegistry, after first
 * giving the static redirect field the chance to handle the call.
 */
package com.bytedance.flutter.vessel.engine;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class LifecycleAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 处理生命周期
     *
     * @param target target
     * @param event event
     */
    public static void handleLifecycleEvent(Object target, Lifecycle.Event event) {
        if (PatchProxy.proxy(new Object[]{target, event}, null, changeQuickRedirect, true, 9422).isSupported) {
            return;
        }
        // Any other target, including null, fails this instanceof test, and the event is dropped
        // without error.
        if (!(target instanceof LifecycleRegistry)) {
            return;
        }
        ((LifecycleRegistry) target).handleLifecycleEvent(event);
    }
}
