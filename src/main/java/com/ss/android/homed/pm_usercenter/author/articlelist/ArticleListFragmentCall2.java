/*
 * Forwards only the stored fragment, view model and JoinPoint to ArticleListFragment.proceedCall2,
 * unless PatchProxy supplies a result first.
 */
package com.ss.android.homed.pm_usercenter.author.articlelist;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;

/**
 * Around closure that runs a woven call body of {@link ArticleListFragment}.
 */
public class ArticleListFragmentCall2 extends org.aspectj.a.a.a {
    public ArticleListFragmentCall2(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The args array is wrapped only for this proxy call and is not forwarded.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 50848);
        if (proxy.isSupported) return proxy.result;
        Object[] state = this.state;
        // Worked case: a state of {fragment, viewModel, joinPoint} becomes proceedCall2(fragment,
        // viewModel, joinPoint), followed by a null return.
        ArticleListFragment.proceedCall2(
                (ArticleListFragment) state[0],
                (ArticleListViewModel4Fragment) state[1],
                (JoinPoint) state[2]
        );
        return null;
    }

    public static ChangeQuickRedirect patchRedirect;
}
