/*
 * Defers a click to the static FollowCardEssayViewHolder4Diary$2.onClick_aroundBody0 as an AspectJ
 * around-closure. The constructor stores the arguments, and run forwards three of them and returns
 * null, unless a hotfix patch handles the call first.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder.circle;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FollowCardEssayViewHolder4Diary2Invoker extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FollowCardEssayViewHolder4Diary2Invoker(Object[] closureArgs) {
        super(closureArgs);
    }

    @Override
    public Object run(Object[] state) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 67591);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // The array handed to run is ignored; the one saved by the constructor must hold the
        // Diary$2 instance, a View and a JoinPoint at indexes 0 to 2.
        Object[] closureState = this.state;
        FollowCardEssayViewHolder4Diary$2.onClick_aroundBody0((FollowCardEssayViewHolder4Diary$2) closureState[0], (View) closureState[1], (JoinPoint) closureState[2]);
        return null;
    }
}
