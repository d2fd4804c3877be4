/*
 * Unpacks a saved AspectJ closure state and passes it to FeedbackActivity.callStart, with two
 * String arguments, when the woven advice proceeds.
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
public class FeedbackActivityShowMessageInvoker extends AroundClosure {

    public static ChangeQuickRedirect quickRedirect;

    public FeedbackActivityShowMessageInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A supported PatchProxy result is returned and callStart is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 54767);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // Both strings are cast by position, so their order in the state must match callStart's
        // parameters. A swap would not throw.
        FeedbackActivity.callStart((FeedbackActivity) state[0], (FeedbackViewModel) state[1], (String) state[2], (String) state[3], (JoinPoint) state[4]);
        return null;
    }
}
