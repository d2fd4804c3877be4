/*
 * Lets around advice resume ChatFragment$11.onEditAutoClick_aroundBody16 by keeping its receiver,
 * view model, Activity and join point in the closure state.
 */
package com.ss.android.homed.pm_im.chat;

import android.app.Activity;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatFragment11ActivityInvoker extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public ChatFragment11ActivityInvoker(Object[] state) {
        super(state);
    }

    /**
     * run() yields null whenever the wrapped body executes; only the PatchProxy branch can return
     * anything else.
     */
    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 44625);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // A state array shorter than four entries throws ArrayIndexOutOfBoundsException here.
        ChatFragment$11.onEditAutoClick_aroundBody16((ChatFragment$11) state[0], (ChatViewModel4Fragment) state[1], (Activity) state[2], (JoinPoint) state[3]);
        return null;
    }
}
