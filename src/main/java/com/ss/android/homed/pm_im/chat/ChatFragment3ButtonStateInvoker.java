/*
 * Defers ChatFragment$3.handleSendSuggestClickEvent in an AspectJ closure, replaying it with a
 * ChatOperationBar.ButtonState captured in state.
 */
package com.ss.android.homed.pm_im.chat;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.chat.view.ChatOperationBar;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatFragment3ButtonStateInvoker extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public ChatFragment3ButtonStateInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The args reach PatchProxy wrapped in a one-element array; the body uses only state.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 44583);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // Slot 2 must be a ChatOperationBar.ButtonState value, slot 3 the join point.
        ChatFragment$3.handleSendSuggestClickEvent((ChatFragment$3) state[0], (ChatViewModel4Fragment) state[1], (ChatOperationBar.ButtonState) state[2], (JoinPoint) state[3]);
        return null;
    }
}
