/*
 * Unpacks a saved AspectJ closure state and passes it to
 * FeedbackActivity$5.callOnItemImageDeleteClick when the woven advice proceeds.
 */
package com.ss.android.homed.pm_usercenter.feedback;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around-advice closure that runs the woven call body with the saved state.
 */
public class FeedbackActivity5IntInvoker extends AroundClosure {

    public static ChangeQuickRedirect quickRedirect;

    public FeedbackActivity5IntInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A supported PatchProxy result replaces the call, and the saved body is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 54759);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // Slot order is fixed: target, view model, a boxed int unboxed by Conversions.intValue,
        // then the join point. A mismatch throws ClassCastException.
        FeedbackActivity$5.callOnItemImageDeleteClick((FeedbackActivity$5) state[0], (FeedbackViewModel) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
