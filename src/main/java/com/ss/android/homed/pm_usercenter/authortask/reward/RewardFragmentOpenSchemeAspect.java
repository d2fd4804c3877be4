/*
 * Carries RewardFragment's scheme-opening call through an AspectJ around closure. The captured
 * state array is unpacked and forwarded to openSchemeUrlAroundBody unless a hotfix patch handles
 * the call first.
 */
package com.ss.android.homed.pm_usercenter.authortask.reward;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RewardFragmentOpenSchemeAspect extends AroundClosure {

    public static ChangeQuickRedirect changeQuickRedirect;

    public RewardFragmentOpenSchemeAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 51888);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // Slot 2 is the Context, slots 3 and 4 are the scheme and log params, and slot 5 is the
        // join point; the args parameter only goes to PatchProxy.
        RewardFragment.openSchemeUrlAroundBody((RewardFragment) state[0], (RewardViewModel4Fragment) state[1], (Context) state[2],
                (String) state[3], (ILogParams) state[4], (JoinPoint) state[5]);
        return null;
    }
}
