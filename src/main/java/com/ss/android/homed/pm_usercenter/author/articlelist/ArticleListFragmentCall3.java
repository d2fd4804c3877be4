/*
 * Forwards the stored fragment, view model and JoinPoint to ArticleListFragment.proceedCall3 and
 * returns null, unless the PatchProxy check returns a supported result.
 */
package com.ss.android.homed.pm_usercenter.author.articlelist;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;

/**
 * Around closure that runs a woven call body of {@link ArticleListFragment}.
 */
public class ArticleListFragmentCall3 extends org.aspectj.a.a.a {
    public ArticleListFragmentCall3(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The constant 50849 and the false flag go to PatchProxy.proxy unchanged.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 50849);
        if (proxy.isSupported) return proxy.result;
        Object[] state = this.state;
        // Three slots are cast in order, so state must hold at least three entries.
        ArticleListFragment.proceedCall3(
                (ArticleListFragment) state[0],
                (ArticleListViewModel4Fragment) state[1],
                (JoinPoint) state[2]
        );
        return null;
    }

    public static ChangeQuickRedirect patchRedirect;
}
