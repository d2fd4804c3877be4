/*
 * Completes an around advice by calling ArticleFavoriteFragment.adviseClickText with the fragment,
 * view model, context, followable card, action callback and join point stored in the closure.
 */
package com.ss.android.homed.pm_usercenter.favorite.article;

import android.content.Context;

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
public class ArticleFavoriteContextFeedHelperAdapterAdvice extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ArticleFavoriteContextFeedHelperAdapterAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // When PatchProxy supports this call, it supplies the return value and the fragment is not
        // called.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 53838);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // Only the stored state feeds the fragment call; args are read nowhere except in the proxy
        // check above.
        ArticleFavoriteFragment.adviseClickText((ArticleFavoriteFragment) state[0], (ArticleFavoriteViewModel4Fragment) state[1],
                (Context) state[2], (FollowableCard) state[3], (FeedCardActionListener.ActionCallback) state[4],
                (JoinPoint) state[5]);
        return null;
    }
}
