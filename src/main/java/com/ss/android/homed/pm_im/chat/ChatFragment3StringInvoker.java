/*
 * Defers a ChatFragment$3.handleSendText call in an AspectJ closure, keeping the String argument
 * in state until run() is invoked.
 */
package com.ss.android.homed.pm_im.chat;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatFragment3StringInvoker extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public ChatFragment3StringInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A supported PatchProxy result is returned directly.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 44581);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // Slot 2 is the String; a non-String throws ClassCastException, while a null passes the
        // cast and reaches the handler as null.
        ChatFragment$3.handleSendText((ChatFragment$3) state[0], (ChatViewModel4Fragment) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
