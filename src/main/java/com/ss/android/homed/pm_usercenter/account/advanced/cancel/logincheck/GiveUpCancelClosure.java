/*
 * Closure for the view model's giveUpCancel call, used by NotNullGetViewModelAspect. Its state
 * holds the fragment, view model, cancel token and join point, which run casts back in that order
 * and passes to CancelGiveUpFragment.giveUpViewModel.
 */
package com.ss.android.homed.pm_usercenter.account.advanced.cancel.logincheck;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Runs the give-up-cancel call once the AspectJ interceptor lets it proceed.
public class GiveUpCancelClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public GiveUpCancelClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A supported patch result short-circuits the call.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 50405);
        if (result.isSupported) {
            return result.result;
        }
        CancelGiveUpFragment this_ = (CancelGiveUpFragment) this.state[0];
        CancelGiveUpFragment.giveUpViewModel(this_, (CancelGiveUpFragmentViewModel) this.state[1], (String) this.state[2], (JoinPoint) this.state[3]);
        // Returns null because giveUpCancel is void.
        return null;
    }
}
