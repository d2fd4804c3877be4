/*
 * Implements TaskExecutor by passing each runnable to ThreadUtils2's shared instance through post;
 * init does nothing, so no setup call is needed before execute.
 */
package com.evsaria.android.utils.impl;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.evsaria.android.utils.ThreadUtils2;
import com.evsaria.android.utils.contract.TaskExecutor;

public class MainThreadExecutor implements TaskExecutor {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void init() {
    }

    @Override
    public void execute(Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, this, changeQuickRedirect, false, 82167).isSupported) {
            return;
        }
        ThreadUtils2.getInstance().post(runnable);
    }
}
