/*
 * Wraps a ChatFragment$3.handleQuickOperateTabClick call in an AspectJ closure, storing the
 * Context and QuickOperateTab the handler needs together with the receiver and view model.
 */
package com.ss.android.homed.pm_im.chat;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.bean.QuickOperateTab;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatFragment3ContextInvoker extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public ChatFragment3ContextInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {

        // When PatchProxy claims the call via isSupported, its result is returned and state is
        // never read.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 44579);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // Five slots in order: receiver, view model, Context, QuickOperateTab, join point.
        ChatFragment$3.handleQuickOperateTabClick((ChatFragment$3) state[0], (ChatViewModel4Fragment) state[1], (Context) state[2], (QuickOperateTab) state[3], (JoinPoint) state[4]);
        return null;
    }
}
