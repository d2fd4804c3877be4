/*
 * Runs FeedbackMessageFragment's data-callback binding as an AspectJ around-advice closure. The
 * woven call site packs its values into the state array, and run unpacks them by position and
 * forwards them to the static bindDataCallback.
 */
package com.ss.android.homed.pm_usercenter.feedback;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FeedbackFragmentBundleJob extends AroundClosure {
    public static ChangeQuickRedirect patchRedirect;

    public FeedbackFragmentBundleJob(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        // A supported PatchProxy result replaces the whole body. args is only handed to the proxy,
        // and the body reads state alone.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 54817);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // The expected state order is fragment, view model, callback, join point. Another order or
        // a shorter array fails with a ClassCastException or ArrayIndexOutOfBoundsException.
        FeedbackMessageFragment.bindDataCallback((FeedbackMessageFragment) state[0], (FeedbackMessageViewModel4Fragment) state[1], (DataCallback) state[2], (JoinPoint) state[3]);
        return null;
    }
}
