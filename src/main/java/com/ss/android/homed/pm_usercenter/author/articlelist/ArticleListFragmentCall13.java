/*
 * Uses the same seven-slot layout as the Call12 closure but targets proceedCall13: fragment, view
 * model, Context, a value routed through org.aspectj.a.a.b.a, FollowItemData, Callback2 and
 * JoinPoint.
 */
package com.ss.android.homed.pm_usercenter.author.articlelist;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener;
import com.ss.android.homed.pu_feed_card.follow.model.FollowItemData;

import org.aspectj.lang.JoinPoint;

/**
 * Around closure that runs a woven call body of {@link ArticleListFragment}.
 */
public class ArticleListFragmentCall13 extends org.aspectj.a.a.a {
    public ArticleListFragmentCall13(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 50860);
        // A supported proxy result short-circuits run, so proceedCall13 does not execute on that
        // path.
        if (proxy.isSupported) return proxy.result;
        Object[] state = this.state;
        // A state array shorter than seven entries throws ArrayIndexOutOfBoundsException before
        // proceedCall13 is reached.
        ArticleListFragment.proceedCall13(
                (ArticleListFragment) state[0],
                (ArticleListViewModel4Fragment) state[1],
                (Context) state[2],
                org.aspectj.a.a.b.a(state[3]),
                (FollowItemData) state[4],
                (FollowActionListener.Callback2) state[5],
                (JoinPoint) state[6]
        );
        return null;
    }

    public static ChangeQuickRedirect patchRedirect;
}
