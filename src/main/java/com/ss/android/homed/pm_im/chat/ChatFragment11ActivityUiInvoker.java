/*
 * Stores a pending ChatFragment$11.onContactGetCardClick_aroundBody56 call in an AspectJ closure;
 * run() first offers the call to PatchProxy, then unpacks five state slots and invokes it.
 */
package com.ss.android.homed.pm_im.chat;

import android.app.Activity;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIContactGetMessage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatFragment11ActivityUiInvoker extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * The state array is held by the AroundClosure superclass and read back in run(); this class
     * adds no field besides quickRedirect.
     */
    public ChatFragment11ActivityUiInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 44631);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // The UIContactGetMessage sits in slot 3, between the Activity and the join point.
        ChatFragment$11.onContactGetCardClick_aroundBody56((ChatFragment$11) state[0], (ChatViewModel4Fragment) state[1], (Activity) state[2], (UIContactGetMessage) state[3], (JoinPoint) state[4]);
        return null;
    }
}
