/*
 * Wraps ChatFragment$11.onUrlClickWithLog_aroundBody24 in an AspectJ closure, holding a Context, a
 * String and ILogParams alongside the receiver, view model and join point.
 */
package com.ss.android.homed.pm_im.chat;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatFragment11LogInvoker extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public ChatFragment11LogInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Checked before any state is read, so a supported PatchProxy result replaces the body
        // entirely.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 44627);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // Six slots are read; slot 3 is the String and slot 4 the ILogParams.
        ChatFragment$11.onUrlClickWithLog_aroundBody24((ChatFragment$11) state[0], (ChatViewModel4Fragment) state[1], (Context) state[2], (String) state[3], (ILogParams) state[4], (JoinPoint) state[5]);
        return null;
    }
}
