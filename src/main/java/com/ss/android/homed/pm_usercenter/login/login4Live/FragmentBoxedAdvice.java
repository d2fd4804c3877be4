/*
 * AspectJ around-closure that runs Login4LiveFragment.sendCheckAgreementLogAroundBody with four
 * values from state; unlike the other closures, state[2] goes through a helper call instead of a
 * cast.
 */
package com.ss.android.homed.pm_usercenter.login.login4Live;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentBoxedAdvice extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FragmentBoxedAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 55947);
        // When the hotfix hook claims the call, its result is returned unchanged.
        if (proxy.isSupported) {
            return proxy.result;
        }
        // 装箱参数在调用前转换回基本类型
        Login4LiveFragment.sendCheckAgreementLogAroundBody((Login4LiveFragment) this.state[0], (Login4LiveFragmentViewModel) this.state[1], org.aspectj.a.a.b.c(this.state[2]), (JoinPoint) this.state[3]);
        // This line is reached only without a patch, and run then gives null.
        return null;
    }
}
