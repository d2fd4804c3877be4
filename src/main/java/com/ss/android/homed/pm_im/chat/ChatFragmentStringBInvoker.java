/*
 * Wraps ChatFragment.saveBlankDraftViewModel_aroundBody14 in an AspectJ closure so around advice
 * can call it later with a stored String.
 */
package com.ss.android.homed.pm_im.chat;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatFragmentStringBInvoker extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public ChatFragmentStringBInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // PatchProxy can supply the result in place of the body.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 44731);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // Slot 2 is the String; null passes the cast and reaches the body as null.
        ChatFragment.saveBlankDraftViewModel_aroundBody14((ChatFragment) state[0], (ChatViewModel4Fragment) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
