/*
 * Calls ArticleListFragment.proceedCall7 with five stored values (fragment, view model, Context,
 * FollowItemData, JoinPoint) and returns null, unless PatchProxy preempts it.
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
public class ArticleListFragmentCall7 extends org.aspectj.a.a.a {
    public ArticleListFragmentCall7(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The args array reaches PatchProxy.proxy only and never feeds proceedCall7.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 50853);
        if (proxy.isSupported) return proxy.result;
        Object[] state = this.state;
        // Each slot is cast to one fixed parameter type, so the order of state must match the
        // proceedCall7 signature.
        ArticleListFragment.proceedCall7(
                (ArticleListFragment) state[0],
                (ArticleListViewModel4Fragment) state[1],
                (Context) state[2],
                (FollowItemData) state[3],
                (JoinPoint) state[4]
        );
        return null;
    }

    public static ChangeQuickRedirect patchRedirect;
}
