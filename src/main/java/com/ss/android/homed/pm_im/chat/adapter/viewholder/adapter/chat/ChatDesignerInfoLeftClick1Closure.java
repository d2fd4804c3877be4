/*
 * Wraps a click so that AspectJ around advice can run it later. Unlike a plain listener call, it
 * forwards the listener, the view and the join point to a static method of the listener class.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class ChatDesignerInfoLeftClick1Closure extends org.aspectj.runtime.internal.AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ChatDesignerInfoLeftClick1Closure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A supported PatchProxy result is returned in place of the body.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 45402);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] closureState = this.state;
        // The state must hold a ChatDesignerInfoLeftViewHolder$1, a View and a JoinPoint at
        // indices 0 to 2. Any mismatch throws ClassCastException.
        ChatDesignerInfoLeftViewHolder$1.onClickIntercepted((ChatDesignerInfoLeftViewHolder$1) closureState[0], (View) closureState[1], (org.aspectj.lang.JoinPoint) closureState[2]);
        return null;
    }
}
