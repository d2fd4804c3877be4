/*
 * Unpacks a five-slot state array into a call to PhoneFragment.start when AspectJ around advice
 * proceeds. It first lets PatchProxy.proxy supply a result.
 */
package com.ss.android.homed.pm_usercenter.account.password;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 * Around-advice closure that runs the original body of {@code PhoneFragment.start}.
 */
public class PhoneFragmentContextAspect extends AroundClosure {

    /**
     * Static, so one value serves all instances; it is read on each run call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public PhoneFragmentContextAspect(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{os}, this, changeQuickRedirect, false, 50624);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // Expected layout is PhoneFragment, PhoneFragmentViewModel, Context, one String, then
        // JoinPoint; any other type in a slot raises ClassCastException here.
        PhoneFragment.start((PhoneFragment) state[0], (PhoneFragmentViewModel) state[1], (Context) state[2],
                (String) state[3], (JoinPoint) state[4]);
        return null;
    }

}
