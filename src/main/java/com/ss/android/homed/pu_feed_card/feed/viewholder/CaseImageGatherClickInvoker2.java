/*
 * Around closure carrying a single click. The state array of listener, view and join point is
 * stored by the constructor, and run passes it on to the static invokeOnClick.
 */
package com.ss.android.homed.pu_feed_card.feed.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that runs the click body of FeedCardCaseImageGatherViewHolder4Feed$2.
 */
public class CaseImageGatherClickInvoker2 extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public CaseImageGatherClickInvoker2(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // When PatchProxy reports the call as supported, its result is returned and invokeOnClick
        // is not reached.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 66971);
        if (result.isSupported) {
            return result.result;
        }

        // Each state slot is cast to the matching parameter, so the creator must pack listener,
        // view and join point in this order.
        FeedCardCaseImageGatherViewHolder4Feed$2.invokeOnClick((FeedCardCaseImageGatherViewHolder4Feed$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
