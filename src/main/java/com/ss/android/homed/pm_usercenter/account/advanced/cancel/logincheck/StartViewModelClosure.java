/*
 * Closure for the view model's start call, used by NotNullGetViewModelAspect. Its state holds
 * seven entries: the fragment, the view model, the context, three strings for fromPageId, pageId
 * and enterFrom, and the join point. run unpacks them in that order into
 * CancelGiveUpFragment.startViewModel.
 */
package com.ss.android.homed.pm_usercenter.account.advanced.cancel.logincheck;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Runs the view model start call once the AspectJ interceptor lets it proceed.
public class StartViewModelClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public StartViewModelClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 50404);
        if (result.isSupported) {
            return result.result;
        }
        CancelGiveUpFragment this_ = (CancelGiveUpFragment) this.state[0];
        // The activity stored at index 2 is passed as the Context argument.
        CancelGiveUpFragment.startViewModel(this_, (CancelGiveUpFragmentViewModel) this.state[1], (Context) this.state[2], (String) this.state[3], (String) this.state[4], (String) this.state[5], (JoinPoint) this.state[6]);
        return null;
    }
}
