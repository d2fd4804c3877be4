/*
 * AspectJ around-closure that forwards the fragment, clicked View and JoinPoint in state to
 * Login4LiveFragment.onClickAroundBody.
 */
package com.ss.android.homed.pm_usercenter.login.login4Live;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentViewClickAdvice extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FragmentViewClickAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 55945);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // After the body returns, run yields null.
        Login4LiveFragment.onClickAroundBody((Login4LiveFragment) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
