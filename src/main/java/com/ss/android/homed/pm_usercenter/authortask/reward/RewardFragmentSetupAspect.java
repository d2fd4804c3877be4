/*
 * Forwards RewardFragment's data-helper setup through an AspectJ around closure, passing the
 * captured fragment, view model, Context and join point to initDataHelperAroundBody.
 */
package com.ss.android.homed.pm_usercenter.authortask.reward;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RewardFragmentSetupAspect extends AroundClosure {

    public static ChangeQuickRedirect changeQuickRedirect;

    public RewardFragmentSetupAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A supported hotfix patch returns its own result instead of running the setup.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 51885);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // Slot 2 holds the Context from which the view model builds its helper.
        RewardFragment.initDataHelperAroundBody((RewardFragment) state[0], (RewardViewModel4Fragment) state[1], (Context) state[2],
                (JoinPoint) state[3]);
        return null;
    }
}
