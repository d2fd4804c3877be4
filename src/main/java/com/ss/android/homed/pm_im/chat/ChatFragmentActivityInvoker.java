/*
 * Defers ChatFragment.pauseViewModel_aroundBody18 in an AspectJ closure, replaying it with the
 * stored fragment, view model, Activity and join point.
 */
package com.ss.android.homed.pm_im.chat;

import android.app.Activity;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatFragmentActivityInvoker extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public ChatFragmentActivityInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // When isSupported is true the PatchProxy result is returned and the body is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 44732);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // Unlike the inner-class invokers, slot 0 here is the ChatFragment itself.
        ChatFragment.pauseViewModel_aroundBody18((ChatFragment) state[0], (ChatViewModel4Fragment) state[1], (Activity) state[2], (JoinPoint) state[3]);
        return null;
    }
}
