/*
 * Keeps one process-wide instance that passes the Application and itself to b.a through a b.a
 * builder, so the instance is the a implementation handed to that call.
 */
package com.ss.android.homed.shell;

import android.app.Application;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.sm.a;
import com.bytedance.ies.sm.b;

public class ModuleInitializer implements a {

    public static ChangeQuickRedirect patchRedirect;
    private static volatile ModuleInitializer instance;

    private ModuleInitializer() {
    }

    /**
     * Uses double-checked locking on the volatile field. The check outside the lock skips locking
     * once an instance exists, and the check inside stops two racing threads from each creating
     * one.
     */
    public static ModuleInitializer getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 68782);
        if (proxyResult.isSupported) {
            return (ModuleInitializer) proxyResult.result;
        }
        if (instance == null) {
            synchronized (ModuleInitializer.class) {
                if (instance == null) {
                    instance = new ModuleInitializer();
                }
            }
        }
        return instance;
    }

    /**
     * ShellApplication calls this from onCreate. A new builder is made on each call.
     */
    public void init(Application application) {
        if (PatchProxy.proxy(new Object[]{application}, this, patchRedirect, false, 68783).isSupported) {
            return;
        }
        b.a(new b.a()
                .a(application)
                .a(this)
        );
    }

    /**
     * Returns false for every argument.
     */
    @Override
    public boolean a(String s, int i2) {
        return false;
    }
}
