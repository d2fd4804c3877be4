/*
 * Completes an around advice by calling ArticleFavoriteFragment.adviseClickTextDigg with the
 * followable card, action callback and join point kept in the closure alongside the fragment and
 * view model; PatchProxy may handle it first.
 */
package com.ss.android.homed.pm_usercenter.favorite.article;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.feed.adapter.FeedCardActionListener;
import com.ss.android.homed.pu_feed_card.feed.datahelper.FollowableCard;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the original body of the fragment's woven call when the around advice proceeds.
 */
public class ArticleFavoriteFeedHelperAdapterAdvice extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ArticleFavoriteFeedHelperAdapterAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // When supported, the proxy result is returned untouched, so the proxy decides the whole
        // outcome.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 53837);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // No context is captured for this call, so the card is at index 2 and the join point at
        // index 4.
        ArticleFavoriteFragment.adviseClickTextDigg((ArticleFavoriteFragment) state[0], (ArticleFavoriteViewModel4Fragment) state[1],
                (FollowableCard) state[2], (FeedCardActionListener.ActionCallback) state[3],
                (JoinPoint) state[4]);
        return null;
    }
}
