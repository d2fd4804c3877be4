/*
 * Around closure for one click. Its state of RecListViewHolder, view and join point is passed by
 * run to RecListViewHolder's static onItemClick.
 */
package com.ss.android.homed.pu_feed_card.feed.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that runs the click body of FeedCardRecViewHolder4Feed.RecListViewHolder.
 */
public class RecFeedClickInvoker extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public RecFeedClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // A supported PatchProxy result is returned in place of onItemClick. Otherwise the click
        // runs and run returns null.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 67069);
        if (result.isSupported) {
            return result.result;
        }

        // The casts fix the state order at holder, view, join point. Other contents throw
        // ClassCastException.
        FeedCardRecViewHolder4Feed.RecListViewHolder.onItemClick((FeedCardRecViewHolder4Feed.RecListViewHolder) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
