/*
 * Keeps a ChatFragment$3.handleSendMoreStateClickEvent call in an AspectJ closure so advice can
 * run it later from three stored values.
 */
package com.ss.android.homed.pm_im.chat;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatFragment3BInvoker extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public ChatFragment3BInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A supported PatchProxy result is returned as-is and the handler is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 44580);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // Only three slots are used: receiver, view model, join point.
        ChatFragment$3.handleSendMoreStateClickEvent((ChatFragment$3) state[0], (ChatViewModel4Fragment) state[1], (JoinPoint) state[2]);
        return null;
    }
}
