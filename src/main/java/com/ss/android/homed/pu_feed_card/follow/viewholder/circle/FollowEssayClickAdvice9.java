/*
 * Runs a stored click. PatchProxy.proxy is tried first, and its result is returned when
 * isSupported is true. Otherwise the listener at index 0 gets onClick with the view at index 1,
 * and null is the return value.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder.circle;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FollowEssayClickAdvice9 extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public FollowEssayClickAdvice9(Object[] closureArgs) {
        super(closureArgs);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] state) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{state}, this, quickRedirect, false, 67691);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Draws on the constructor's array; the run parameter goes only to the proxy.
        Object[] closureState = this.state;
        ((View.OnClickListener) closureState[0]).onClick((View) closureState[1]);
        return null;
    }
}
