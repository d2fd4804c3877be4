/*
 * Replays an intercepted click. When the around advice proceeds, run hands the captured view to
 * the captured click listener's onClick, so the original handler runs unchanged.
 */
package com.ss.android.homed.project.ui;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ProjectActivityClickJoinPoint extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ProjectActivityClickJoinPoint(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // A supported PatchProxy result replaces the whole body. Otherwise state[0] must hold the
        // listener and state[1] the clicked view, or the casts fail.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 64826);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        Object[] state = this.state;
        ((View.OnClickListener) state[0]).onClick((View) state[1]);
        return null;
    }
}
