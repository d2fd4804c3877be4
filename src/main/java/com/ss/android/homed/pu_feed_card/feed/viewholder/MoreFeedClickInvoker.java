/*
 * Wraps one click as an AspectJ around closure. The state array holds a MoreListViewHolder, the
 * view and the join point, and run forwards them to MoreListViewHolder's static onItemClick.
 */
package com.ss.android.homed.pu_feed_card.feed.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that runs the click body of FeedCardMoreViewHolder4Feed.MoreListViewHolder.
 */
public class MoreFeedClickInvoker extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public MoreFeedClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // If PatchProxy reports the call as supported, its result is returned and onItemClick is
        // skipped. Otherwise run returns null.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 67055);
        if (result.isSupported) {
            return result.result;
        }

        // The state must be packed as holder, view, join point, since each slot is cast to the
        // matching parameter type.
        FeedCardMoreViewHolder4Feed.MoreListViewHolder.onItemClick((FeedCardMoreViewHolder4Feed.MoreListViewHolder) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
