/*
 * Lets AspectJ around advice proceed into Login4LiveFragment.startLoginPageAroundBody. The
 * constructor stores the captured values as AroundClosure state, and run unpacks them later to
 * make the call.
 */
package com.ss.android.homed.pm_usercenter.login.login4Live;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Login4LiveFragmentAContextClosure extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public Login4LiveFragmentAContextClosure(Object[] vals) {
        super(vals);
    }

    @Override
    public Object run(Object[] args) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        Object[] state = this.state;
        // 调用被注入方法，并将结果返回
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 55950);
        // When PatchProxy reports the call as handled, its result is returned and the body call is
        // skipped.
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // State must hold the fragment, view model, Context and JoinPoint at indices 0 to 3, or a
        // cast fails here.
        Login4LiveFragment.startLoginPageAroundBody((Login4LiveFragment) state[0], (Login4LiveFragmentViewModel) state[1], (Context) state[2], (JoinPoint) state[3]);
        return null;
    }
}
