/*
 * Lets AspectJ around advice proceed into Login4LiveFragment.otherLoginTipLogAroundBody. It
 * follows the same state-and-run pattern as the sibling closures, offering the call to PatchProxy
 * before making the real call.
 */
package com.ss.android.homed.pm_usercenter.login.login4Live;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Login4LiveFragmentBStringClosure extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public Login4LiveFragmentBStringClosure(Object[] vals) {
        super(vals);
    }

    @Override
    public Object run(Object[] args) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        Object[] state = this.state;
        // 调用被注入方法，并将结果返回
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 55951);
        // If the proxy supports the call, its result is passed straight back and nothing else
        // runs.
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // State slot 2 must be a String; slots 0, 1 and 3 carry the fragment, view model and
        // JoinPoint.
        Login4LiveFragment.otherLoginTipLogAroundBody((Login4LiveFragment) state[0], (Login4LiveFragmentViewModel) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
