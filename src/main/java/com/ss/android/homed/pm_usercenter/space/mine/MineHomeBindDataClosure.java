/*
 * Carries captured values into an AspectJ AroundClosure for MineHomeFragment. run unpacks a
 * fragment, a MineHomeViewModel4Fragment, a Context and a JoinPoint from state, forwards them to
 * MineHomeFragment.interceptShareClick and returns null.
 */
package com.ss.android.homed.pm_usercenter.space.mine;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MineHomeBindDataClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MineHomeBindDataClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // When PatchProxy reports the call as supported, its result is returned and the forwarding
        // is skipped; args are only handed to PatchProxy.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 64177);
        if (result.isSupported) {
            return result.result;
        } else {
            // The casts require state in this order: fragment, view model, context, join point;
            // any other order fails with ClassCastException.
            Object fragment = this.state[0];
            MineHomeViewModel4Fragment viewModel = (MineHomeViewModel4Fragment)this.state[1];
            Context context = (Context)this.state[2];
            JoinPoint joinPoint = (JoinPoint)this.state[3];
            MineHomeFragment.interceptShareClick((MineHomeFragment)fragment, viewModel, context, joinPoint);
            return null;
        }
    }
}
