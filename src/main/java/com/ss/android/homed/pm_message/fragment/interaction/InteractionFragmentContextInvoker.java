/*
 * Around-closure whose state holds an InteractionMessageFragment, its view model, a Context and a
 * JoinPoint. run first offers the call to the patch proxy and returns that result when it is
 * supported. Otherwise it passes the four state entries to contextAroundBody and returns null.
 */
package com.ss.android.homed.pm_message.fragment.interaction;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InteractionFragmentContextInvoker extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public InteractionFragmentContextInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 48578);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Each cast follows the order the state array was filled in, so a reordered array throws
        // ClassCastException here.
        InteractionMessageFragment.contextAroundBody((InteractionMessageFragment) this.state[0], (InteractionMessageFragmentViewModel) this.state[1], (Context) this.state[2], (JoinPoint) this.state[3]);
        return null;
    }
}
