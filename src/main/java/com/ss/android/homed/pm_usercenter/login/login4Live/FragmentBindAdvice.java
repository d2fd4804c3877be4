/*
 * AspectJ around-closure whose run passes the fragment, view model and JoinPoint from state to
 * Login4LiveFragment.onDestroyAroundBody and returns null.
 */
package com.ss.android.homed.pm_usercenter.login.login4Live;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentBindAdvice extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FragmentBindAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 55946);
        // A supported hotfix patch returns its own result, and the body is not called.
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Only state is read here; the args parameter goes solely to the hook.
        Login4LiveFragment.onDestroyAroundBody((Login4LiveFragment) this.state[0], (Login4LiveFragmentViewModel) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
