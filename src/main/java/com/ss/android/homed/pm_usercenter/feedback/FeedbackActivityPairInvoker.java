/*
 * Unpacks a saved AspectJ closure state and passes it to FeedbackActivity.callSetFeedbackData,
 * with its two String arguments, when the woven advice proceeds.
 */
package com.ss.android.homed.pm_usercenter.feedback;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure that runs the woven call body with the saved state.
 */
public class FeedbackActivityPairInvoker extends AroundClosure {

    public static ChangeQuickRedirect quickRedirect;

    public FeedbackActivityPairInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A supported PatchProxy result is returned instead of running the saved body.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 54769);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // Slots 2 and 3 are the two strings in call order. Swapping them when the state is built
        // would silently swap the arguments, because both casts still succeed.
        FeedbackActivity.callSetFeedbackData((FeedbackActivity) state[0], (FeedbackViewModel) state[1], (String) state[2], (String) state[3], (JoinPoint) state[4]);
        return null;
    }
}
