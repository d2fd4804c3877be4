/*
 * Around-closure whose state holds the fragment, its view model, a Context, a MessageItem and a
 * JoinPoint. run gives the patch proxy the first chance to answer. Failing that, it calls
 * itemAroundBody with the five unpacked entries and returns null.
 */
package com.ss.android.homed.pm_message.fragment.interaction;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_message.adapter.model.MessageItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InteractionFragmentItemInvoker extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public InteractionFragmentItemInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 48583);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // The MessageItem must be at state[3] and the JoinPoint at state[4]; any other layout
        // fails the casts.
        InteractionMessageFragment.itemAroundBody((InteractionMessageFragment) this.state[0], (InteractionMessageFragmentViewModel) this.state[1], (Context) this.state[2], (MessageItem) this.state[3], (JoinPoint) this.state[4]);
        return null;
    }
}
