/*
 * Calls ArticleListFragment.proceedCall11 with a stored fragment, view model, DataCallback and
 * JoinPoint, after PatchProxy has had the chance to supply the result instead.
 */
package com.ss.android.homed.pm_usercenter.author.articlelist;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;

import org.aspectj.lang.JoinPoint;

/**
 * Around closure that runs a woven call body of {@link ArticleListFragment}.
 */
public class ArticleListFragmentCall11 extends org.aspectj.a.a.a {
    public ArticleListFragmentCall11(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The constant 50858 is passed unchanged with the false flag; each closure here passes a
        // different constant.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 50858);
        if (proxy.isSupported) return proxy.result;
        Object[] state = this.state;
        ArticleListFragment.proceedCall11(
                (ArticleListFragment) state[0],
                (ArticleListViewModel4Fragment) state[1],
                (DataCallback) state[2],
                (JoinPoint) state[3]
        );
        return null;
    }

    /**
     * Read here only as the redirect handed to PatchProxy.proxy on each run call.
     */
    public static ChangeQuickRedirect patchRedirect;
}
