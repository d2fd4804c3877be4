/*
 * Lets AspectJ around advice proceed into OneKeyLoginFragment.handleAgreementCheck. Its primitive
 * boolean argument is kept boxed in state and restored just before the call.
 */
package com.ss.android.homed.pm_usercenter.login.onekey;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class OneKeyLoginFragmentBObjectClosure extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public OneKeyLoginFragmentBObjectClosure(Object[] vals) {
        super(vals);
    }

    @Override
    public Object run(Object[] args) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        Object[] state = this.state;
        // 调用被注入方法，并将结果返回
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 56022);
        // A handled proxy result is returned directly, so handleAgreementCheck is not called.
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // Conversions.booleanValue unboxes slot 2, e.g. Boolean.TRUE becomes true. The fragment,
        // view model and JoinPoint fill the other three slots.
        OneKeyLoginFragment.handleAgreementCheck((OneKeyLoginFragment) state[0], (OneKeyLoginFragmentViewModel) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
