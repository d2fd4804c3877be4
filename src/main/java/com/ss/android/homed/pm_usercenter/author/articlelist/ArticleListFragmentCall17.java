/*
 * Calls ArticleListFragment.proceedCall17 from six stored values, routing the fourth through
 * org.aspectj.a.a.b.c rather than casting it, after a PatchProxy check.
 */
package com.ss.android.homed.pm_usercenter.author.articlelist;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;

/**
 * Around closure that runs a woven call body of {@link ArticleListFragment}.
 */
public class ArticleListFragmentCall17 extends org.aspectj.a.a.a {
    public ArticleListFragmentCall17(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The proxy gets args wrapped in a one-element array; proceedCall17 never uses args.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 50864);
        if (proxy.isSupported) return proxy.result;
        Object[] state = this.state;
        // state[3] goes to org.aspectj.a.a.b.c and its result fills the fourth parameter; state[4]
        // is cast to String.
        ArticleListFragment.proceedCall17(
                (ArticleListFragment) state[0],
                (ArticleListViewModel4Fragment) state[1],
                (Context) state[2],
                org.aspectj.a.a.b.c(state[3]),
                (String) state[4],
                (JoinPoint) state[5]
        );
        // Any outcome of proceedCall17 is dropped; run yields null on this path.
        return null;
    }

    public static ChangeQuickRedirect patchRedirect;
}
