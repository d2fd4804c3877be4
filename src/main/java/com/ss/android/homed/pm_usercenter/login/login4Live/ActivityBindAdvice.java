/*
 * AspectJ around-closure that, when run, passes the three values captured in state to
 * Login4LiveActivity.callLoginFailListenerAroundBody and returns null.
 */
package com.ss.android.homed.pm_usercenter.login.login4Live;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ActivityBindAdvice extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ActivityBindAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 55901);
        // A hotfix patch that claims the call returns its own result instead, and the body is
        // skipped.
        if (proxy.isSupported) {
            return proxy.result;
        }
        // The body reads only state, not args, and the index order must match these casts.
        Login4LiveActivity.callLoginFailListenerAroundBody((Login4LiveActivity) this.state[0], (Login4LiveActivityViewModel) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
