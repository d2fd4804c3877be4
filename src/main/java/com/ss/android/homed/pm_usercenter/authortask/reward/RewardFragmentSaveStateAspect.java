/*
 * Forwards RewardFragment's state-saving call through an AspectJ around closure, unpacking the
 * fragment, view model, Bundle and join point by position from the captured state.
 */
package com.ss.android.homed.pm_usercenter.authortask.reward;

import android.os.Bundle;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RewardFragmentSaveStateAspect extends AroundClosure {

    public static ChangeQuickRedirect changeQuickRedirect;

    public RewardFragmentSaveStateAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // If a supported patch answers, its result is returned and the bundle is left untouched by
        // this path.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 51892);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // Slot 2 must hold the Bundle the view model writes into.
        RewardFragment.saveStateAroundBody((RewardFragment) state[0], (RewardViewModel4Fragment) state[1], (Bundle) state[2],
                (JoinPoint) state[3]);
        return null;
    }
}
