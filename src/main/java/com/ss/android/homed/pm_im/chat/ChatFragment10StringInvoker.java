/*
 * Captures a ChatFragment$10.handleSuggestClick call as an AspectJ closure whose run() replays it
 * from the stored state array.
 */
package com.ss.android.homed.pm_im.chat;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatFragment10StringInvoker extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public ChatFragment10StringInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The args array is only forwarded to PatchProxy; the handler reads nothing from it.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 44617);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // Slot 2 must hold a String; any other object fails the cast with ClassCastException.
        ChatFragment$10.handleSuggestClick((ChatFragment$10) state[0], (ChatViewModel4Fragment) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
