/*
 * Carries a fragment, a clicked View and a JoinPoint in an AspectJ AroundClosure. run passes them
 * to MineHomeFragment.handleClick and returns null.
 */
package com.ss.android.homed.pm_usercenter.space.mine;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MineHomeClickClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MineHomeClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // A supported PatchProxy result replaces the call; otherwise args are ignored and only
        // state is used.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 64178);
        if (result.isSupported) {
            return result.result;
        } else {
            // The casts require state ordered fragment, view, join point.
            Object fragment = this.state[0];
            View view = (View)this.state[1];
            JoinPoint joinPoint = (JoinPoint)this.state[2];
            MineHomeFragment.handleClick((MineHomeFragment)fragment, view, joinPoint);
            return null;
        }
    }
}
