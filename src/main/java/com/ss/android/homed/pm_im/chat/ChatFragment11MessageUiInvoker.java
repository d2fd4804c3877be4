/*
 * Defers a ChatFragment$11.onMessageLongClick_aroundBody30 call in an AspectJ closure, replaying
 * it with a UIDecorationMessage kept in state.
 */
package com.ss.android.homed.pm_im.chat;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIDecorationMessage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatFragment11MessageUiInvoker extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public ChatFragment11MessageUiInvoker(Object[] state) {
        super(state);
    }

    /**
     * The args are not used by the body itself; they only reach PatchProxy.
     */
    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 44629);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // Four slots: receiver, view model, UIDecorationMessage, join point; a wrong type in any
        // slot throws ClassCastException.
        ChatFragment$11.onMessageLongClick_aroundBody30((ChatFragment$11) state[0], (ChatViewModel4Fragment) state[1], (UIDecorationMessage) state[2], (JoinPoint) state[3]);
        return null;
    }
}
