/*
 * Runs FeedbackMessageFragment's initialisation as an AspectJ around-advice closure. run takes the
 * values the woven call site stored in state and forwards them, by position, to the static
 * initFragment.
 */
package com.ss.android.homed.pm_usercenter.feedback;

import android.os.Bundle;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FeedbackFragmentInitJob extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public FeedbackFragmentInitJob(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        // A supported PatchProxy result skips the body, and args is not read otherwise.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 54816);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // The state order must be fragment, view model, Bundle, join point, or the casts fail.
        FeedbackMessageFragment.initFragment((FeedbackMessageFragment) state[0], (FeedbackMessageViewModel4Fragment) state[1], (Bundle) state[2], (JoinPoint) state[3]);
        return null;
    }
}
