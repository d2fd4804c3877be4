/*
 * Replays ArticleListFragment.proceedCall18 with the stored fragment, view model, Context,
 * FollowItemData and JoinPoint, returning null unless a PatchProxy result takes over.
 */
package com.ss.android.homed.pm_usercenter.author.articlelist;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.follow.model.FollowItemData;

import org.aspectj.lang.JoinPoint;

/**
 * Around closure that runs a woven call body of {@link ArticleListFragment}.
 */
public class ArticleListFragmentCall18 extends org.aspectj.a.a.a {
    public ArticleListFragmentCall18(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Each closure here passes its own constant to PatchProxy.proxy; this one passes 50865.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 50865);
        if (proxy.isSupported) return proxy.result;
        Object[] state = this.state;
        // Five slots are read in order; a shorter state array throws
        // ArrayIndexOutOfBoundsException before the call is made.
        ArticleListFragment.proceedCall18(
                (ArticleListFragment) state[0],
                (ArticleListViewModel4Fragment) state[1],
                (Context) state[2],
                (FollowItemData) state[3],
                (JoinPoint) state[4]
        );
        return null;
    }

    /**
     * Read only as the redirect passed to PatchProxy.proxy.
     */
    public static ChangeQuickRedirect patchRedirect;
}
