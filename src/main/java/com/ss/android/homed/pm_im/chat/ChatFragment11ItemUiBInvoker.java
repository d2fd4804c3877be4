/*
 * Closes over a ChatFragment$11.onContactWriteCardClick_aroundBody58 call so AspectJ around advice
 * can run it later from four stored values.
 */
package com.ss.android.homed.pm_im.chat;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIContactWriteMessage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatFragment11ItemUiBInvoker extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * The caller must build state as target, view model, UIContactWriteMessage, join point; run()
     * casts in exactly that order.
     */
    public ChatFragment11ItemUiBInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // No handler work is done if PatchProxy claims the call.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 44633);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        ChatFragment$11.onContactWriteCardClick_aroundBody58((ChatFragment$11) state[0], (ChatViewModel4Fragment) state[1], (UIContactWriteMessage) state[2], (JoinPoint) state[3]);
        return null;
    }
}
