/*
 * Unpacks a saved AspectJ closure state and passes it to FeedbackActivity$5.callOnAddImageClick
 * when the woven advice proceeds.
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
public class FeedbackActivity5Invoker extends AroundClosure {

    public static ChangeQuickRedirect quickRedirect;

    public FeedbackActivity5Invoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // When PatchProxy reports the call as supported, its result is returned and the body below
        // never runs.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 54757);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // Slots are read by position as target, view model, Context and join point, so a different
        // layout throws ClassCastException.
        FeedbackActivity$5.callOnAddImageClick((FeedbackActivity$5) state[0], (FeedbackViewModel) state[1], (Context) state[2], (JoinPoint) state[3]);
        return null;
    }
}
