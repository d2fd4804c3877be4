/*
 * Starts the startup task when this lifecycle hook's onStart fires, unless PatchProxy takes over
 * the call.
 */
package com.bytedance.apm6;

import com.bytedance.apm.startup.ApmStartupTask;
import com.bytedance.apm6.memory.ApmLifecycleHook;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class ApmStartAction implements ApmLifecycleHook {
    public static ChangeQuickRedirect quickRedirect;

    ApmStartAction() {
    }

    @Override
    public void onStart() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 4473).isSupported) {
            ApmStartupTask.start();
        }
    }
}
