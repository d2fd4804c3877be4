/*
 * Runs ArticleListFragment.proceedCall6 with the stored fragment, view model, Context,
 * FollowItemData, a String and JoinPoint, after a PatchProxy check that can return early.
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
public class ArticleListFragmentCall6 extends org.aspectj.a.a.a {
    public ArticleListFragmentCall6(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // If isSupported is true, this method returns the proxy's result and proceedCall6 does not
        // run.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 50852);
        if (proxy.isSupported) return proxy.result;
        Object[] state = this.state;
        // state[4] is cast to String; a null there is forwarded as null.
        ArticleListFragment.proceedCall6(
                (ArticleListFragment) state[0],
                (ArticleListViewModel4Fragment) state[1],
                (Context) state[2],
                (FollowItemData) state[3],
                (String) state[4],
                (JoinPoint) state[5]
        );
        return null;
    }

    public static ChangeQuickRedirect patchRedirect;
}
