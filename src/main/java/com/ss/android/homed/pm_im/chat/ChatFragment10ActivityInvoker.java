/*
 * Holds the arguments of a ChatFragment$10.handleEditSuggestClick call in an AspectJ closure so
 * that around advice can invoke it later.
 */
package com.ss.android.homed.pm_im.chat;

import android.app.Activity;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatFragment10ActivityInvoker extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public ChatFragment10ActivityInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // When PatchProxy reports isSupported, its result replaces the whole call and the handler
        // is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 44618);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // State order is fixed: target, view model, Activity, join point.
        ChatFragment$10.handleEditSuggestClick((ChatFragment$10) state[0], (ChatViewModel4Fragment) state[1], (Activity) state[2], (JoinPoint) state[3]);
        return null;
    }
}
