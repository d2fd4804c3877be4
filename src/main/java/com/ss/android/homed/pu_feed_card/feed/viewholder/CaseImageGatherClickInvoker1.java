/*
 * Holds one click as an AspectJ around closure. The constructor's array of listener, view and join
 * point becomes the state, and run forwards them to the listener class's static invokeOnClick.
 */
package com.ss.android.homed.pu_feed_card.feed.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that runs the click body of FeedCardCaseImageGatherViewHolder4Feed$1.
 */
public class CaseImageGatherClickInvoker1 extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public CaseImageGatherClickInvoker1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // A supported PatchProxy result is returned instead of running the click body. Otherwise
        // run returns null after invokeOnClick.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 66967);
        if (result.isSupported) {
            return result.result;
        }

        // The state must be ordered listener, view, join point, because each slot is cast to the
        // matching parameter type.
        FeedCardCaseImageGatherViewHolder4Feed$1.invokeOnClick((FeedCardCaseImageGatherViewHolder4Feed$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
