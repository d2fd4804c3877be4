/*
 * Defers a click to FollowCardEssayViewHolder4Person$6.onClickAdvice as an AspectJ around-closure.
 * run forwards three stored entries and returns null, unless the PatchProxy check at its start
 * reports the call as handled.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder.circle;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FollowCardEssayViewHolder4Person6Invoker extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FollowCardEssayViewHolder4Person6Invoker(Object[] closureArgs) {
        super(closureArgs);
    }

    @Override
    public Object run(Object[] state) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 67774);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // The array saved at construction must hold the Person$6 instance, a View and a JoinPoint
        // in that order; anything else fails the casts.
        Object[] closureState = this.state;
        FollowCardEssayViewHolder4Person$6.onClickAdvice((FollowCardEssayViewHolder4Person$6) closureState[0], (View) closureState[1], (JoinPoint) closureState[2]);
        return null;
    }
}
