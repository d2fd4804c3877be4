/*
 * Carries the nextStep call through NotNullGetViewModelAspect as an AspectJ around closure. run
 * casts state slots 0 to 3 to the fragment, its view model, the Context and the join point, calls
 * CancelAccountPageFragment.aspectStart and returns null, unless a patch redirect claims the call
 * first.
 */
package com.ss.android.homed.pm_usercenter.account.advanced.cancel;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.runtime.internal.AroundClosure;

public class FragmentStartClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FragmentStartClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 50297);
        if (proxy.isSupported) return proxy.result;
        Object[] state = this.state;
        CancelAccountPageFragment.aspectStart((CancelAccountPageFragment) state[0], (CancelAccountPageFragmentViewModel) state[1], (Context) state[2], (org.aspectj.lang.JoinPoint) state[3]);
        return null;
    }
}
