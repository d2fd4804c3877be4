/*
 * Unpacks a six-slot AspectJ closure state and passes it to FeedbackMessageFragment.initAroundBody
 * when the woven advice proceeds; that method takes the view model, a Context and two strings.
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
public class FeedbackMessageFragmentInvoker extends AroundClosure {

    public static ChangeQuickRedirect quickRedirect;

    public FeedbackMessageFragmentInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A supported PatchProxy result is returned and the saved body is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 54815);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // The slot order is fragment, FeedbackMessageViewModel4Fragment, Context, two strings,
        // join point. The strings are matched only by position, so their order in the saved state
        // decides which is which.
        FeedbackMessageFragment.initAroundBody((FeedbackMessageFragment) state[0], (FeedbackMessageViewModel4Fragment) state[1], (Context) state[2], (String) state[3], (String) state[4], (JoinPoint) state[5]);
        return null;
    }
}
