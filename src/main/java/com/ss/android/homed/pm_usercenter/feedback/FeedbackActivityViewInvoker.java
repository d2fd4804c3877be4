/*
 * Unpacks a three-slot AspectJ closure state and passes the activity and a View to
 * FeedbackActivity.lancetHandleClick when the woven advice proceeds.
 */
package com.ss.android.homed.pm_usercenter.feedback;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure that runs the woven call body with the saved state.
 */
public class FeedbackActivityViewInvoker extends AroundClosure {

    public static ChangeQuickRedirect quickRedirect;

    public FeedbackActivityViewInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // A supported PatchProxy result is returned without calling the handler.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 54771);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // run declares Throwable, so any exception from lancetHandleClick propagates out of run to
        // its caller.
        FeedbackActivity.lancetHandleClick((FeedbackActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
