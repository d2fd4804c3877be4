/*
 * Defers ChatFragment$11.onImageClick_aroundBody4 inside an AspectJ closure; run() replays it with
 * the Context and UIImageMessage captured at construction.
 */
package com.ss.android.homed.pm_im.chat;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIImageMessage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatFragment11ContextUiInvoker extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public ChatFragment11ContextUiInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The incoming args array is wrapped in a one-element Object[] before being handed to
        // PatchProxy.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 44635);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        ChatFragment$11.onImageClick_aroundBody4((ChatFragment$11) state[0], (ChatViewModel4Fragment) state[1], (Context) state[2], (UIImageMessage) state[3], (JoinPoint) state[4]);
        // Null is returned after the body runs; callers that proceed through this closure get no
        // value from it.
        return null;
    }
}
