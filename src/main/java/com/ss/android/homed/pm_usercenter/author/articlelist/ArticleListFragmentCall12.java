/*
 * Calls ArticleListFragment.proceedCall12 with seven values taken from state, one of which is
 * first routed through org.aspectj.a.a.b.a; a PatchProxy hook can preempt the call and supply the
 * result.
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
public class ArticleListFragmentCall12 extends org.aspectj.a.a.a {
    public ArticleListFragmentCall12(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // args reaches only this proxy call; its contents never feed proceedCall12.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 50859);
        if (proxy.isSupported) return proxy.result;
        Object[] state = this.state;
        // state[3] is not cast but handed to org.aspectj.a.a.b.a, whose result becomes the fourth
        // argument; every other slot is a plain cast to the parameter type.
        ArticleListFragment.proceedCall12(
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
