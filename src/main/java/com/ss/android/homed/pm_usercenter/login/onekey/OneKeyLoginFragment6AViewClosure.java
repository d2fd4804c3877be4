/*
 * Lets AspectJ around advice proceed into OneKeyLoginFragment$6.handlePrivateAgreementClick. run
 * may throw Throwable, so errors from the click body propagate to the advice.
 */
package com.ss.android.homed.pm_usercenter.login.onekey;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OneKeyLoginFragment6AViewClosure extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public OneKeyLoginFragment6AViewClosure(Object[] vals) {
        super(vals);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        Object[] state = this.state;
        // 调用被注入方法，并将结果返回
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 56015);
        // If PatchProxy supports the call, its result is returned and the body is not reached.
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // Three slots are read: the OneKeyLoginFragment$6 instance, the clicked View and the
        // JoinPoint.
        OneKeyLoginFragment$6.handlePrivateAgreementClick((OneKeyLoginFragment$6) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
