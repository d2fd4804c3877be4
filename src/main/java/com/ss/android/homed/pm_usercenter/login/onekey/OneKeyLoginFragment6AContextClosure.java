/*
 * Lets AspectJ around advice proceed into OneKeyLoginFragment$6.agreementPrivate. It follows the
 * shared pattern: stored state, a PatchProxy check, then the unpacked call, which returns null.
 */
package com.ss.android.homed.pm_usercenter.login.onekey;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OneKeyLoginFragment6AContextClosure extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public OneKeyLoginFragment6AContextClosure(Object[] vals) {
        super(vals);
    }

    @Override
    public Object run(Object[] args) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        Object[] state = this.state;
        // 调用被注入方法，并将结果返回
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 56014);
        // A handled proxy result is passed back and agreementPrivate is not called.
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // State indices 0 to 3 must hold the OneKeyLoginFragment$6 instance, the view model, a
        // Context and the JoinPoint, or a cast fails.
        OneKeyLoginFragment$6.agreementPrivate((OneKeyLoginFragment$6) state[0], (OneKeyLoginFragmentViewModel) state[1], (Context) state[2], (JoinPoint) state[3]);
        return null;
    }
}
