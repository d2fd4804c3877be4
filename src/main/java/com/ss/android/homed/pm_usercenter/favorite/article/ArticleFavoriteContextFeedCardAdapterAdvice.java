/*
 * Completes an around advice by calling ArticleFavoriteFragment.adviseClickArticle with six values
 * captured in the closure state. PatchProxy gets the first chance to handle the call.
 */
package com.ss.android.homed.pm_usercenter.favorite.article;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardActionListener;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FeedCardData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the original body of the fragment's woven call when the around advice proceeds.
 */
public class ArticleFavoriteContextFeedCardAdapterAdvice extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ArticleFavoriteContextFeedCardAdapterAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The run arguments go only to the proxy; the fragment call uses the stored state instead.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 53836);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // Slots 0 to 5 hold the fragment, view model, context, card data, action callback and join
        // point; a shorter array throws ArrayIndexOutOfBoundsException.
        ArticleFavoriteFragment.adviseClickArticle((ArticleFavoriteFragment) state[0], (ArticleFavoriteViewModel4Fragment) state[1],
                (Context) state[2], (FeedCardData) state[3],
                (FeedCardActionListener.ActionCallback) state[4], (JoinPoint) state[5]);
        return null;
    }
}
