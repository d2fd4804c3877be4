/*
 * Captures a ChatFragment$3.handleSendDesignProductShowEvent call in an AspectJ closure so around
 * advice can proceed with it later.
 */
package com.ss.android.homed.pm_im.chat;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatFragment3PlainInvoker extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public ChatFragment3PlainInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The handler is skipped whenever PatchProxy reports isSupported.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 44584);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // Reads three slots; run() returns null after the handler.
        ChatFragment$3.handleSendDesignProductShowEvent((ChatFragment$3) state[0], (ChatViewModel4Fragment) state[1], (JoinPoint) state[2]);
        return null;
    }
}
