/*
 * Around closure for one click whose state is listener, view and join point. run passes these to
 * the static onClickAdvice of the listener class.
 */
package com.ss.android.homed.pu_feed_card.feed.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that runs the click body of FeedCardCircleViewHolder4Feed$2.
 */
public class CircleClickInvoker2 extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public CircleClickInvoker2(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // If PatchProxy reports the call as supported, its result is returned and onClickAdvice is
        // skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 67006);
        if (result.isSupported) {
            return result.result;
        }

        // The casts require state packed as listener, view, join point.
        FeedCardCircleViewHolder4Feed$2.onClickAdvice((FeedCardCircleViewHolder4Feed$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
