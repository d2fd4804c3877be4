/*
 * AspectJ around-closure that, on proceed, calls Login4LiveActivity.onResumeAroundBody with the
 * three values held in state and then returns null.
 */
package com.ss.android.homed.pm_usercenter.login.login4Live;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ActivityResumeAdvice extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ActivityResumeAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 55902);
        // When the hotfix hook reports isSupported, its result is returned and onResumeAroundBody
        // never runs.
        if (proxy.isSupported) {
            return proxy.result;
        }
        // state[0] to state[2] must be the activity, view model and JoinPoint, matching the casts.
        Login4LiveActivity.onResumeAroundBody((Login4LiveActivity) this.state[0], (Login4LiveActivityViewModel) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
