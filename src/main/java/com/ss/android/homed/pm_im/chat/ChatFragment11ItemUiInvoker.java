package com.ss.android.homed.pm_im.chat;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIContactWriteMessage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure for ChatFragment$11.handleContactWriteMessage; state holds receiver, view
 * model, UIContactWriteMessage and JoinPoint, in that order.
 */
public class ChatFragment11ItemUiInvoker extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public ChatFragment11ItemUiInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // A supported patch result short-circuits the call and skips the handler.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{objArr}, this, quickRedirect, false, 44632);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] objArr2 = this.state;
        // Same slot layout as the click variant, but this calls the message handler, not the click
        // one.
        ChatFragment$11.onContactWriteCardShow_aroundBody60((ChatFragment$11) objArr2[0], (ChatViewModel4Fragment) objArr2[1], (UIContactWriteMessage) objArr2[2], (JoinPoint) objArr2[3]);
        return null;
    }
}
