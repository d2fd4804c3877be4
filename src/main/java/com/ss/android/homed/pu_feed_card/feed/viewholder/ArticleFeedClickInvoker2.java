/*
 * Wraps a click in an AspectJ around closure. The constructor's array is kept as state, and run
 * invokes onClick on the listener in state[0], passing the view in state[1]. The join point in
 * state[2] goes unused here.
 */
package com.ss.android.homed.pu_feed_card.feed.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that runs the click body of FeedCardArticleViewHolder4Feed$2.
 */
public class ArticleFeedClickInvoker2 extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public ArticleFeedClickInvoker2(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // A supported PatchProxy result short-circuits the body and is returned unchanged.
        // Otherwise the click runs and null is returned.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 66889);
        if (result.isSupported) {
            return result.result;
        }

        ((View.OnClickListener) state[0]).onClick((View) state[1]);
        return null;
    }
}
