/*
 * Hands a stored fragment, view model, FollowItemData, Callback2, ILogParams and JoinPoint to
 * ArticleListFragment.proceedCall14, with no Context in the list, once the PatchProxy check
 * declines.
 */
package com.ss.android.homed.pm_usercenter.author.articlelist;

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
public class ArticleListFragmentCall14 extends org.aspectj.a.a.a {
    public ArticleListFragmentCall14(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Only this call sees args; the fixed constant and false flag go to PatchProxy.proxy
        // unchanged.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 50861);
        if (proxy.isSupported) return proxy.result;
        Object[] state = this.state;
        // The order of state slots must match proceedCall14's parameters, since each position is
        // cast to one fixed type and a mismatch throws ClassCastException.
        ArticleListFragment.proceedCall14(
                (ArticleListFragment) state[0],
                (ArticleListViewModel4Fragment) state[1],
                (FollowItemData) state[2],
                (FollowActionListener.Callback2) state[3],
                (ILogParams) state[4],
                (JoinPoint) state[5]
        );
        // Null is returned whenever the forwarded call runs.
        return null;
    }

    public static ChangeQuickRedirect patchRedirect;
}
