/*
 * Forwards a stored fragment, view model, Context, FollowItemData and JoinPoint to
 * ArticleListFragment.proceedCall15 and returns null, unless PatchProxy returns a supported result
 * first.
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
public class ArticleListFragmentCall15 extends org.aspectj.a.a.a {
    public ArticleListFragmentCall15(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // If the proxy reports isSupported, its result replaces the whole forwarded call.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 50862);
        if (proxy.isSupported) return proxy.result;
        Object[] state = this.state;
        // Worked case: a state of {fragment, viewModel, context, item, joinPoint} yields
        // proceedCall15(fragment, viewModel, context, item, joinPoint).
        ArticleListFragment.proceedCall15(
                (ArticleListFragment) state[0],
                (ArticleListViewModel4Fragment) state[1],
                (Context) state[2],
                (FollowItemData) state[3],
                (JoinPoint) state[4]
        );
        return null;
    }

    /**
     * This class only reads this field, passing it to PatchProxy.proxy.
     */
    public static ChangeQuickRedirect patchRedirect;
}
