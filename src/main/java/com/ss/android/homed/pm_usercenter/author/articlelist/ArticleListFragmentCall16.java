/*
 * Invokes ArticleListFragment.proceedCall16 with a fragment, view model, Context, String and
 * JoinPoint held in state, with a PatchProxy check in front.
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
public class ArticleListFragmentCall16 extends org.aspectj.a.a.a {
    public ArticleListFragmentCall16(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 50863);
        // A supported proxy result is returned directly, so proceedCall16 runs only when
        // isSupported is false.
        if (proxy.isSupported) return proxy.result;
        Object[] state = this.state;
        // A null String in state[3] is passed on as null; the cast does not reject it.
        ArticleListFragment.proceedCall16(
                (ArticleListFragment) state[0],
                (ArticleListViewModel4Fragment) state[1],
                (Context) state[2],
                (String) state[3],
                (JoinPoint) state[4]
        );
        return null;
    }

    public static ChangeQuickRedirect patchRedirect;
}
