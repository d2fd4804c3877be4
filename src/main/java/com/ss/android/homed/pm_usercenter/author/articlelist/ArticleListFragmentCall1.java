/*
 * Forwards four stored values to ArticleListFragment.proceedCall1 and returns null, unless
 * PatchProxy.proxy first reports a supported result, which is returned in its place.
 */
package com.ss.android.homed.pm_usercenter.author.articlelist;

import android.os.Bundle;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;

/**
 * Around closure that runs a woven call body of {@link ArticleListFragment}.
 */
public class ArticleListFragmentCall1 extends org.aspectj.a.a.a {
    public ArticleListFragmentCall1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The args array is wrapped only for PatchProxy.proxy; proceedCall1 takes its values from
        // state, never from args.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 50847);
        if (proxy.isSupported) return proxy.result;
        Object[] state = this.state;
        // Worked case: a state of {fragment, viewModel, bundle, joinPoint} becomes
        // proceedCall1(fragment, viewModel, bundle, joinPoint).
        ArticleListFragment.proceedCall1(
                (ArticleListFragment) state[0],
                (ArticleListViewModel4Fragment) state[1],
                (Bundle) state[2],
                (JoinPoint) state[3]
        );
        return null;
    }

    public static ChangeQuickRedirect patchRedirect;
}
