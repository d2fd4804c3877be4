/*
 * Holds one click as an AspectJ around closure whose state is listener, view and join point, in
 * that order. run hands all three to the listener class's static dispatchClick.
 */
package com.ss.android.homed.pu_feed_card.feed.viewholder;

import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that runs the click body of FeedCardArticleViewHolder4Recommend$1.
 */
public class ArticleRecommendClickInvoker1 extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public ArticleRecommendClickInvoker1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // When PatchProxy reports the call as supported, its result replaces the click body.
        // Otherwise run dispatches and returns null.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 66921);
        if (result.isSupported) {
            return result.result;
        }

        // The casts depend on the state order: listener, view, join point. Any other order fails
        // with ClassCastException before the click body runs.
        FeedCardArticleViewHolder4Recommend$1.dispatchClick((FeedCardArticleViewHolder4Recommend$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
