/*
 * AroundClosure that carries ChatFragment$1's long-click arguments; run unpacks its state and
 * calls handleDebugTopTitleClick, returning null because that handler is void.
 */
package com.ss.android.homed.pm_im.chat;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LongClickClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LongClickClosure(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 44575);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Reads the stored state, not the args passed to run, and indices 0 to 3 must match the
        // array built in ChatFragment$1.onLongClick.
        Object[] closureState = this.state;
        ChatFragment$1.handleDebugTopTitleClick((ChatFragment$1) closureState[0], (ChatViewModel4Fragment) closureState[1], (Context) closureState[2], (JoinPoint) closureState[3]);
        return null;
    }
}
