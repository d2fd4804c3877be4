/*
 * Calls ArticleListFragment.proceedCall20 with a value routed through org.aspectj.a.a.b.c and an
 * AppInfoProvider array, both taken from state, behind a PatchProxy check.
 */
package com.ss.android.homed.pm_usercenter.author.articlelist;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.appinfo.AppInfoProvider;

import org.aspectj.lang.JoinPoint;

/**
 * Around closure that runs a woven call body of {@link ArticleListFragment}.
 */
public class ArticleListFragmentCall20 extends org.aspectj.a.a.a {
    public ArticleListFragmentCall20(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 50867);
        // When isSupported is true, the proxy's result is returned and proceedCall20 is not
        // reached.
        if (proxy.isSupported) return proxy.result;
        Object[] state = this.state;
        // state[2] goes through org.aspectj.a.a.b.c; state[3] must be an AppInfoProvider array, or
        // null, or the cast throws ClassCastException.
        ArticleListFragment.proceedCall20(
                (ArticleListFragment) state[0],
                (ArticleListViewModel4Fragment) state[1],
                org.aspectj.a.a.b.c(state[2]),
                (AppInfoProvider[]) state[3],
                (JoinPoint) state[4]
        );
        return null;
    }

    public static ChangeQuickRedirect patchRedirect;
}
