/*
 * Completes an around advice by calling ArticleFavoriteFragment.adviseClickArticleDigg with the
 * fragment, view model, card data, action callback and join point from the closure state.
 */
package com.ss.android.homed.pm_usercenter.favorite.article;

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
public class ArticleFavoriteFeedCardAdapterAdvice extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ArticleFavoriteFeedCardAdapterAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The proxy sees the run arguments; when it reports support, its result is returned in
        // place of the fragment call.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 53835);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // Unlike the adviseClickArticle closure, no context is stored, so the card data sits at
        // index 2 and the join point at index 4.
        ArticleFavoriteFragment.adviseClickArticleDigg((ArticleFavoriteFragment) state[0], (ArticleFavoriteViewModel4Fragment) state[1],
                (FeedCardData) state[2], (FeedCardActionListener.ActionCallback) state[3], (JoinPoint) state[4]);
        return null;
    }
}
