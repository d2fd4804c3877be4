/*
 * AspectJ around-closure that runs Login4LiveActivity.startAroundBody with the activity, view
 * model and JoinPoint captured in its state array.
 */
package com.ss.android.homed.pm_usercenter.login.login4Live;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ActivityInitAdvice extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ActivityInitAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 55900);
        // A supported hotfix patch replaces the whole call and supplies the return value.
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Without a patch, run always yields null after the body call, and args is never read.
        Login4LiveActivity.startAroundBody((Login4LiveActivity) this.state[0], (Login4LiveActivityViewModel) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
