package com.ss.android.homed.pm_im.chat;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIImageMessage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure for ChatFragment$11.handleImageMessage; state holds receiver, view model,
 * Context, UIImageMessage and JoinPoint, in that order.
 */
public class ChatFragment11ContextUiInvoker extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public ChatFragment11ContextUiInvoker(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // A supported patch result replaces the call and the image handler is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{objArr}, this, quickRedirect, false, 44635);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] objArr2 = this.state;
        // Five slots with the JoinPoint at index 4; a misordered state array throws
        // ClassCastException.
        ChatFragment$11.onImageClick_aroundBody4((ChatFragment$11) objArr2[0], (ChatViewModel4Fragment) objArr2[1], (Context) objArr2[2], (UIImageMessage) objArr2[3], (JoinPoint) objArr2[4]);
        return null;
    }
}
