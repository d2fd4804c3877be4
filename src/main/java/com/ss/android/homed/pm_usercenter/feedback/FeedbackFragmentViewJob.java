/*
 * Runs FeedbackMessageFragment's view setup as an AspectJ around-advice closure. run forwards the
 * fragment, view and join point held in state to the static setupView and returns null.
 */
package com.ss.android.homed.pm_usercenter.feedback;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FeedbackFragmentViewJob extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public FeedbackFragmentViewJob(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        // A supported PatchProxy result replaces the call, and args is otherwise unused.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 54818);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // The state must hold exactly these three values in this order, or the casts or indexing
        // fail.
        FeedbackMessageFragment.setupView((FeedbackMessageFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
