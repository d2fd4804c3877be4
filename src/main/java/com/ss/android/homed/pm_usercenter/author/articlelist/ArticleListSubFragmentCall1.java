/*
 * Forwards three stored values to ArticleListFragment.proceedSubCall1, with the first slot passed
 * as a plain Object rather than cast to a fragment, behind a PatchProxy check.
 */
package com.ss.android.homed.pm_usercenter.author.articlelist;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;

/**
 * Around closure that runs a woven call body of an anonymous class inside {@link ArticleListFragment}.
 */
public class ArticleListSubFragmentCall1 extends org.aspectj.a.a.a {
    public ArticleListSubFragmentCall1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A supported proxy result is returned without calling proceedSubCall1.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 50842);
        if (proxy.isSupported) return proxy.result;
        Object[] state = this.state;
        // state[0] is forwarded uncast, so any type is accepted there; only state[1] and state[2]
        // can throw ClassCastException.
        ArticleListFragment.proceedSubCall1(
                state[0],
                (ArticleListViewModel4Fragment) state[1],
                (JoinPoint) state[2]
        );
        return null;
    }

    public static ChangeQuickRedirect patchRedirect;
}
