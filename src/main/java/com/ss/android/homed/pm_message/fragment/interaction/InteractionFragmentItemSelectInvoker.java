/*
 * Around-closure whose state holds the fragment, its view model, a Context, a boxed boolean, a
 * String and a JoinPoint. run returns a supported patch result if there is one. Otherwise it
 * unpacks the six entries, calls itemSelectAroundBody and returns null.
 */
package com.ss.android.homed.pm_message.fragment.interaction;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class InteractionFragmentItemSelectInvoker extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public InteractionFragmentItemSelectInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 48584);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // state[3] holds the flag as an object, and Conversions.booleanValue turns it back into
        // the primitive the body expects.
        InteractionMessageFragment.itemSelectAroundBody((InteractionMessageFragment) this.state[0], (InteractionMessageFragmentViewModel) this.state[1], (Context) this.state[2], Conversions.booleanValue(this.state[3]), (String) this.state[4], (JoinPoint) this.state[5]);
        return null;
    }
}
