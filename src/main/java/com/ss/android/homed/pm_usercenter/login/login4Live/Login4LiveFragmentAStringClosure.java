/*
 * Gives AspectJ around advice a way to proceed into Login4LiveFragment.oneKeyTipLogAroundBody. The
 * values captured at the join point travel in the state array, which run unpacks after PatchProxy
 * declines the call.
 */
package com.ss.android.homed.pm_usercenter.login.login4Live;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Login4LiveFragmentAStringClosure extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public Login4LiveFragmentAStringClosure(Object[] vals) {
        super(vals);
    }

    @Override
    public Object run(Object[] args) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        Object[] state = this.state;
        // 调用被注入方法，并将结果返回
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 55949);
        // A handled proxy result short-circuits the call, so the body below never runs.
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // The casts expect fragment, view model, String and JoinPoint in that order, and the
        // method returns null after the call.
        Login4LiveFragment.oneKeyTipLogAroundBody((Login4LiveFragment) state[0], (Login4LiveFragmentViewModel) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
