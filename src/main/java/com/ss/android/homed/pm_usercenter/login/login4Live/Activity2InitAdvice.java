/*
 * AspectJ around-closure whose run passes the four values held in state to
 * Login4LiveActivity$2.douYinLoginAroundBody and then returns null.
 */
package com.ss.android.homed.pm_usercenter.login.login4Live;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Activity2InitAdvice extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Activity2InitAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 55896);
        // If a hotfix patch on changeQuickRedirect claims the call, its result is returned and the
        // body is skipped.
        if (proxy.isSupported) {
            return proxy.result;
        }
        // args is not read; state must hold the target, view model, Context and JoinPoint in this
        // order, or a cast throws ClassCastException.
        Login4LiveActivity$2.douYinLoginAroundBody((Login4LiveActivity$2) this.state[0], (Login4LiveActivityViewModel) this.state[1], (Context) this.state[2], (JoinPoint) this.state[3]);
        return null;
    }
}
