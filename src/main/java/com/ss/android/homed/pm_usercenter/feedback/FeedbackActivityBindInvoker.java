/*
 * Unpacks a saved AspectJ closure state and passes it to FeedbackActivity.callBindImageData when
 * the woven advice proceeds; that method receives the view model and a DataCallback.
 */
package com.ss.android.homed.pm_usercenter.feedback;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure that runs the woven call body with the saved state.
 */
public class FeedbackActivityBindInvoker extends AroundClosure {

    public static ChangeQuickRedirect quickRedirect;

    public FeedbackActivityBindInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A supported PatchProxy result short-circuits run and is returned as is.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 54768);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // Slots are cast in order to the activity, view model, DataCallback and join point. The
        // body's outcome is not returned, so run yields null.
        FeedbackActivity.callBindImageData((FeedbackActivity) state[0], (FeedbackViewModel) state[1], (DataCallback) state[2], (JoinPoint) state[3]);
        return null;
    }
}
