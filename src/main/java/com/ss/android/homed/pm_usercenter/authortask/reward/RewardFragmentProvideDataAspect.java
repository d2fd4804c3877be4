/*
 * Forwards RewardFragment's data-helper request through an AspectJ around closure, passing the
 * fragment, view model, callback and join point from the captured state array.
 */
package com.ss.android.homed.pm_usercenter.authortask.reward;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RewardFragmentProvideDataAspect extends AroundClosure {

    public static ChangeQuickRedirect changeQuickRedirect;

    public RewardFragmentProvideDataAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // If PatchProxy reports the patch as supported, its result is returned and
        // provideDataHelperAroundBody is not called.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 51891);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // The DataCallback in slot 2 must be the one supplied by the original caller, because the
        // view model passes its helper to it.
        RewardFragment.provideDataHelperAroundBody((RewardFragment) state[0], (RewardViewModel4Fragment) state[1],
                (DataCallback) state[2], (JoinPoint) state[3]);
        return null;
    }
}
