/*
 * Unpacks a saved AspectJ closure state and passes it to FeedbackActivity.callSubmit when the
 * woven advice proceeds.
 */
package com.ss.android.homed.pm_usercenter.feedback;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure that runs the woven call body with the saved state.
 */
public class FeedbackActivityContextInvoker extends AroundClosure {

    public static ChangeQuickRedirect quickRedirect;

    public FeedbackActivityContextInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // If PatchProxy reports the call as supported, that result is returned and callSubmit is
        // not reached.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 54770);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // There are four slots in fixed order: activity, view model, Context, join point. run then
        // returns null.
        FeedbackActivity.callSubmit((FeedbackActivity) state[0], (FeedbackViewModel) state[1], (Context) state[2], (JoinPoint) state[3]);
        return null;
    }
}
