/*
 * An AspectJ around-closure for the view model start call made in
 * MineHomeFragment.onActivityCreated. When run, it unpacks its eight-slot state into
 * MineHomeFragment.interceptStart and returns null, unless the hotfix PatchProxy supplies a result
 * first.
 */
package com.ss.android.homed.pm_usercenter.space.mine;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MineHomeFragmentStartClosure extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public MineHomeFragmentStartClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 64174);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // Conversions.booleanValue unboxes slot 6. The slot order must match the array built in
        // onActivityCreated, or these casts fail.
        MineHomeFragment.interceptStart((MineHomeFragment) state[0], (MineHomeViewModel4Fragment) state[1], (Context) state[2], (String) state[3], (String) state[4], (String) state[5], Conversions.booleanValue(state[6]), (JoinPoint) state[7]);
        return null;
    }
}
