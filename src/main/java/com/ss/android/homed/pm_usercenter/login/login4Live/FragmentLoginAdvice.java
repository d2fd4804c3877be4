/*
 * AspectJ around-closure that, on proceed, unpacks nine state values and passes them to
 * Login4LiveFragment.startAroundBody, returning null unless a hotfix patch answers first.
 */
package com.ss.android.homed.pm_usercenter.login.login4Live;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentLoginAdvice extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FragmentLoginAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 55944);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // state must hold the fragment, view model, Context, four Strings, ILogParams and
        // JoinPoint at indexes 0 to 8; the four Strings are positional, so swapping two keeps the
        // types valid but changes their meaning.
        Login4LiveFragment.startAroundBody((Login4LiveFragment) this.state[0], (Login4LiveFragmentViewModel) this.state[1], (Context) this.state[2], (String) this.state[3], (String) this.state[4], (String) this.state[5], (String) this.state[6], (ILogParams) this.state[7], (JoinPoint) this.state[8]);
        return null;
    }
}
