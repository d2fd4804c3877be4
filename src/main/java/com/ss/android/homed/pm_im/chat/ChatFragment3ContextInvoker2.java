/*
 * Holds a ChatFragment$3.handleSendImage call in an AspectJ closure; run() replays it with the
 * stored Context once PatchProxy declines it.
 */
package com.ss.android.homed.pm_im.chat;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatFragment3ContextInvoker2 extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public ChatFragment3ContextInvoker2(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // isSupported decides between the PatchProxy result and the real handler.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 44582);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // Four slots in order: receiver, view model, Context, join point.
        ChatFragment$3.handleSendImage((ChatFragment$3) state[0], (ChatViewModel4Fragment) state[1], (Context) state[2], (JoinPoint) state[3]);
        return null;
    }
}
