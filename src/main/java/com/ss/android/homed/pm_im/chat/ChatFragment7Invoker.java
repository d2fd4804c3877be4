/*
 * Holds a ChatFragment$7.handleLoadMore call in an AspectJ closure so advice can proceed with it
 * using the three captured values.
 */
package com.ss.android.homed.pm_im.chat;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatFragment7Invoker extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public ChatFragment7Invoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A supported PatchProxy result is returned without calling handleLoadMore.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 44613);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // Slots in order: receiver, view model, join point.
        ChatFragment$7.handleLoadMore((ChatFragment$7) state[0], (ChatViewModel4Fragment) state[1], (JoinPoint) state[2]);
        return null;
    }
}
