/*
 * Replays a click as an AspectJ around-closure. run takes the listener and the View saved at
 * construction, calls onClick and returns null, unless the PatchProxy check at its start reports
 * the call as supported.
 */
package com.ss.android.homed.pu_feed_card.follow.viewholder.circle;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure that runs the onClick of the follow essay card's click listener.
 */
public class FollowCardEssayViewHolder4Follow19Invoker extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FollowCardEssayViewHolder4Follow19Invoker(Object[] closureArgs) {
        super(closureArgs);
    }

    @Override
    public Object run(Object[] state) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 67724);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Index 0 must be a View.OnClickListener and index 1 a View, or a cast throws; the array
        // passed to run is unused.
        Object[] closureState = this.state;
        ((View.OnClickListener) closureState[0]).onClick((View) closureState[1]);
        return null;
    }
}
