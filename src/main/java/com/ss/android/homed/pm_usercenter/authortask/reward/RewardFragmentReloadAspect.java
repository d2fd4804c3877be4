/*
 * Runs the stored body of RewardFragment's reload call for an AspectJ around advice, taking the
 * fragment, view model and join point from the captured state.
 */
package com.ss.android.homed.pm_usercenter.authortask.reward;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RewardFragmentReloadAspect extends AroundClosure {

    public static ChangeQuickRedirect changeQuickRedirect;

    public RewardFragmentReloadAspect(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A supported hotfix patch short-circuits the call with its own result.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 51886);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        RewardFragment.reloadAroundBody((RewardFragment) state[0], (RewardViewModel4Fragment) state[1], (JoinPoint) state[2]);
        return null;
    }
}
