/*
 * Runs ArticleListFragment.proceedCall10 with six values read by position from state, after
 * letting a PatchProxy hook answer first.
 */
package com.ss.android.homed.pm_usercenter.author.articlelist;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;

import org.aspectj.lang.JoinPoint;

/**
 * Around closure that runs a woven call body of {@link ArticleListFragment}.
 */
public class ArticleListFragmentCall10 extends org.aspectj.a.a.a {
    public ArticleListFragmentCall10(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 50857);
        // When isSupported is true, the hook's result is returned and proceedCall10 is skipped
        // entirely.
        if (proxy.isSupported) return proxy.result;
        Object[] state = this.state;
        // state[3] is cast to String and state[4] to ILogParams; a null in either slot passes the
        // cast unchanged, while a wrong type throws ClassCastException here.
        ArticleListFragment.proceedCall10(
                (ArticleListFragment) state[0],
                (ArticleListViewModel4Fragment) state[1],
                (Context) state[2],
                (String) state[3],
                (ILogParams) state[4],
                (JoinPoint) state[5]
        );
        // On this path run ignores any outcome of proceedCall10 and yields null.
        return null;
    }

    public static ChangeQuickRedirect patchRedirect;
}
