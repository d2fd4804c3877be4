/*
 * Invokes ArticleListFragment.proceedCall4 with a stored FollowItemData, StatusCallback and
 * ILogParams next to the fragment, view model and JoinPoint, unless a PatchProxy hook answers
 * first.
 */
package com.ss.android.homed.pm_usercenter.author.articlelist;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.status.StatusCallback;
import com.ss.android.homed.pu_feed_card.follow.model.FollowItemData;

import org.aspectj.lang.JoinPoint;

/**
 * Around closure that runs a woven call body of {@link ArticleListFragment}.
 */
public class ArticleListFragmentCall4 extends org.aspectj.a.a.a {
    public ArticleListFragmentCall4(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Only the proxy call receives args; proceedCall4's values all come from state.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 50850);
        if (proxy.isSupported) return proxy.result;
        Object[] state = this.state;
        // The slot order must match the parameters: item at 2, status callback at 3, log params at
        // 4 and JoinPoint at 5.
        ArticleListFragment.proceedCall4(
                (ArticleListFragment) state[0],
                (ArticleListViewModel4Fragment) state[1],
                (FollowItemData) state[2],
                (StatusCallback) state[3],
                (ILogParams) state[4],
                (JoinPoint) state[5]
        );
        // Run yields null whenever proceedCall4 is called.
        return null;
    }

    public static ChangeQuickRedirect patchRedirect;
}
