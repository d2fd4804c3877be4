/*
 * Unpacks a five-slot AspectJ closure state and passes it to
 * FeedbackActivity$5.callOnItemImgDisplayClick when the woven advice proceeds.
 */
package com.ss.android.homed.pm_usercenter.feedback;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around-advice closure that runs the woven call body with the saved state.
 */
public class FeedbackActivity5PrimitiveInvoker extends AroundClosure {

    public static ChangeQuickRedirect quickRedirect;

    public FeedbackActivity5PrimitiveInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A supported PatchProxy result is returned in place of the call, so the body is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 54758);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // The order is target, view model, Context, a boxed int turned back into a primitive by
        // Conversions.intValue, and the join point last. Any other layout fails on the casts.
        FeedbackActivity$5.callOnItemImgDisplayClick((FeedbackActivity$5) state[0], (FeedbackViewModel) state[1], (Context) state[2], Conversions.intValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
