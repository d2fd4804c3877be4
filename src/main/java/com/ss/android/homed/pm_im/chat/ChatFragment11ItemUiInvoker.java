/*
 * Stores a ChatFragment$11.onContactWriteCardShow_aroundBody60 call in an AspectJ closure; it uses
 * the same state layout as the UIContactWriteMessage click invoker but calls the show body.
 */
package com.ss.android.homed.pm_im.chat;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIContactWriteMessage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatFragment11ItemUiInvoker extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public ChatFragment11ItemUiInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // PatchProxy receives this closure and the args; when isSupported is true its result is
        // returned unchanged.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 44632);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // Slot 2 must be a UIContactWriteMessage, slot 3 the join point.
        ChatFragment$11.onContactWriteCardShow_aroundBody60((ChatFragment$11) state[0], (ChatViewModel4Fragment) state[1], (UIContactWriteMessage) state[2], (JoinPoint) state[3]);
        return null;
    }
}
