/*
 * Wraps one click as an AspectJ around closure. The constructor keeps listener, view and join
 * point as state, and run forwards them to the listener class's static onClickAdvice.
 */
package com.ss.android.homed.pu_feed_card.feed.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that runs the click body of FeedCardCircleViewHolder4Feed$1.
 */
public class CircleClickInvoker1 extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public CircleClickInvoker1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // A supported PatchProxy result replaces the click body and is returned. Otherwise run
        // returns null.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 67002);
        if (result.isSupported) {
            return result.result;
        }

        // The state order must be listener, view, join point, or these casts throw
        // ClassCastException.
        FeedCardCircleViewHolder4Feed$1.onClickAdvice((FeedCardCircleViewHolder4Feed$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
