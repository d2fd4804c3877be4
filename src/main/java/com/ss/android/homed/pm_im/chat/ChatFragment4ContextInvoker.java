/*
 * Keeps a ChatFragment$4.handleOpenSelectDesignProductDialog call inside an AspectJ closure,
 * replayed by run() from a four-slot state array.
 */
package com.ss.android.homed.pm_im.chat;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatFragment4ContextInvoker extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public ChatFragment4ContextInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // PatchProxy gets the first chance at the call; isSupported means its result stands in for
        // the handler.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 44597);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // Same layout as the image chooser invoker; only the target body differs.
        ChatFragment$4.handleOpenSelectDesignProductDialog((ChatFragment$4) state[0], (ChatViewModel4Fragment) state[1], (Context) state[2], (JoinPoint) state[3]);
        return null;
    }
}
