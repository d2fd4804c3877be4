/*
 * Carries RewardFragment's award-redemption call through an AspectJ around closure. It unpacks the
 * captured state by position and calls useAwardAroundBody, unless a supported hotfix patch answers
 * first.
 */
package com.ss.android.homed.pm_usercenter.authortask.reward;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RewardFragmentUseAwardAspect extends AroundClosure {

    public static ChangeQuickRedirect changeQuickRedirect;

    public RewardFragmentUseAwardAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // When the patch is supported, its result is returned directly.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 51889);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // Slot order is fragment, view model, Context, three strings, log params and join point;
        // the run argument array is passed only to PatchProxy.
        RewardFragment.useAwardAroundBody((RewardFragment) state[0], (RewardViewModel4Fragment) state[1], (Context) state[2],
                (String) state[3], (String) state[4], (String) state[5], (ILogParams) state[6],
                (JoinPoint) state[7]);
        return null;
    }
}
