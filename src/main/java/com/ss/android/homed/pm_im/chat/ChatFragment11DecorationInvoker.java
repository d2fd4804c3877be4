/*
 * Keeps a ChatFragment$11.onMessageSelected_aroundBody32 call in an AspectJ closure with six state
 * slots, and unlike the sibling invokers reads slot 3 through a helper instead of a cast.
 */
package com.ss.android.homed.pm_im.chat;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.bean.message.DecorationInfoMessage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatFragment11DecorationInvoker extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public ChatFragment11DecorationInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A supported PatchProxy result short-circuits run() before any slot is read.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 44628);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // the boxed argument is unwrapped by the AspectJ runtime before the call
        ChatFragment$11.onMessageSelected_aroundBody32((ChatFragment$11) state[0], (ChatViewModel4Fragment) state[1], (Context) state[2], org.aspectj.a.a.b.c(state[3]), (DecorationInfoMessage) state[4], (JoinPoint) state[5]);
        // The DecorationInfoMessage comes from slot 4 and the join point from slot 5, one position
        // later than in the five-slot invokers.
        return null;
    }
}
