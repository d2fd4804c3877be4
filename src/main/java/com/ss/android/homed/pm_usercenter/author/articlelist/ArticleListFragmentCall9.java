/*
 * Invokes ArticleListFragment.proceedCall9 with a stored Context, String and Callback2 beside the
 * fragment, view model and JoinPoint, unless PatchProxy returns a supported result first.
 */
package com.ss.android.homed.pm_usercenter.author.articlelist;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener;

import org.aspectj.lang.JoinPoint;

/**
 * Around closure that runs a woven call body of {@link ArticleListFragment}.
 */
public class ArticleListFragmentCall9 extends org.aspectj.a.a.a {
    public ArticleListFragmentCall9(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The constant passed here, 50855, differs from the other closures'; the false flag goes
        // with it unchanged.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 50855);
        if (proxy.isSupported) return proxy.result;
        Object[] state = this.state;
        // Six slots are read in order; a state array shorter than six entries throws
        // ArrayIndexOutOfBoundsException before proceedCall9 runs.
        ArticleListFragment.proceedCall9(
                (ArticleListFragment) state[0],
                (ArticleListViewModel4Fragment) state[1],
                (Context) state[2],
                (String) state[3],
                (FollowActionListener.Callback2) state[4],
                (JoinPoint) state[5]
        );
        // Any outcome of proceedCall9 is discarded in favour of null.
        return null;
    }

    public static ChangeQuickRedirect patchRedirect;
}
