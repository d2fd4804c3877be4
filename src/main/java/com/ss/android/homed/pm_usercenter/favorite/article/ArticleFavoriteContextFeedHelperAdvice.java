/*
 * Routes a proceeding around advice to ArticleFavoriteFragment.adviseOpenCircle, with the
 * fragment, view model, context, card data and join point taken from the closure state, unless
 * PatchProxy answers first.
 */
package com.ss.android.homed.pm_usercenter.favorite.article;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.feed.datahelper.CardData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the original body of the fragment's woven call when the around advice proceeds.
 */
public class ArticleFavoriteContextFeedHelperAdvice extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ArticleFavoriteContextFeedHelperAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // If the proxy handles the call, its result is returned and the state is never unpacked.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 53839);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // The join point sits at index 4 here, not index 5 as in the click closures, because no
        // action callback is stored.
        ArticleFavoriteFragment.adviseOpenCircle((ArticleFavoriteFragment) state[0], (ArticleFavoriteViewModel4Fragment) state[1],
                (Context) state[2], (CardData) state[3],
                (JoinPoint) state[4]);
        return null;
    }
}
