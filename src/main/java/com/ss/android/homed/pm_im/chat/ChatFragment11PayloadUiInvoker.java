/*
 * Captures ChatFragment$11.onArraySelected_aroundBody62 with its UIArrayMessage in an AspectJ
 * closure whose run() first defers to PatchProxy and then calls the body.
 */
package com.ss.android.homed.pm_im.chat;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIArrayMessage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatFragment11PayloadUiInvoker extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * The four-element state array is passed straight to AroundClosure, which exposes it as
     * this.state.
     */
    public ChatFragment11PayloadUiInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 44634);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // Slot 2 holds the UIArrayMessage; run() then returns null whatever the body did.
        ChatFragment$11.onArraySelected_aroundBody62((ChatFragment$11) state[0], (ChatViewModel4Fragment) state[1], (UIArrayMessage) state[2], (JoinPoint) state[3]);
        return null;
    }
}
