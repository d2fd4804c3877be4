/*
 * Forwards seven stored values to ArticleListFragment.proceedCall5, including a Context,
 * FollowItemData, Callback2 and ILogParams, and returns null, unless PatchProxy reports a
 * supported result.
 */
package com.ss.android.homed.pm_usercenter.author.articlelist;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pu_feed_card.follow.adapter.FollowActionListener;
import com.ss.android.homed.pu_feed_card.follow.model.FollowItemData;

import org.aspectj.lang.JoinPoint;

/**
 * Around closure that runs a woven call body of {@link ArticleListFragment}.
 */
public class ArticleListFragmentCall5 extends org.aspectj.a.a.a {
    public ArticleListFragmentCall5(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A supported result from this call is returned in place of the forwarded call.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 50851);
        if (proxy.isSupported) return proxy.result;
        Object[] state = this.state;
        // Worked case: a state of {fragment, viewModel, context, item, callback, logParams,
        // joinPoint} becomes proceedCall5 with those seven values in the same order; a wrong type
        // in any slot throws ClassCastException.
        ArticleListFragment.proceedCall5(
                (ArticleListFragment) state[0],
                (ArticleListViewModel4Fragment) state[1],
                (Context) state[2],
                (FollowItemData) state[3],
                (FollowActionListener.Callback2) state[4],
                (ILogParams) state[5],
                (JoinPoint) state[6]
        );
        return null;
    }

    public static ChangeQuickRedirect patchRedirect;
}
