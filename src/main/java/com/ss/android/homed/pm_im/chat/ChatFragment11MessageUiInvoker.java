package com.ss.android.homed.pm_im.chat;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIDecorationMessage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure for ChatFragment$11.handleDecorationMessage; state holds receiver, view
 * model, UIDecorationMessage and JoinPoint, in that order.
 */
public class ChatFragment11MessageUiInvoker extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public ChatFragment11MessageUiInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // A supported patch result is returned and the handler below is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{objArr}, this, quickRedirect, false, 44629);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] objArr2 = this.state;
        // Index 2 must hold a UIDecorationMessage, or the cast throws ClassCastException.
        ChatFragment$11.onMessageLongClick_aroundBody30((ChatFragment$11) objArr2[0], (ChatViewModel4Fragment) objArr2[1], (UIDecorationMessage) objArr2[2], (JoinPoint) objArr2[3]);
        return null;
    }
}
