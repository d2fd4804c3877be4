/*
 * Forwards seven stored values to ArticleListFragment.proceedCall8, two Strings and a value routed
 * through org.aspectj.a.a.b.a among them, behind a PatchProxy check.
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
public class ArticleListFragmentCall8 extends org.aspectj.a.a.a {
    public ArticleListFragmentCall8(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A supported proxy result is returned straight away, skipping proceedCall8.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 50854);
        if (proxy.isSupported) return proxy.result;
        Object[] state = this.state;
        // state[3] and state[4] are both cast to String; state[5] is handed to org.aspectj.a.a.b.a
        // uncast, and its result becomes the sixth argument.
        ArticleListFragment.proceedCall8(
                (ArticleListFragment) state[0],
                (ArticleListViewModel4Fragment) state[1],
                (Context) state[2],
                (String) state[3],
                (String) state[4],
                org.aspectj.a.a.b.a(state[5]),
                (JoinPoint) state[6]
        );
        return null;
    }

    public static ChangeQuickRedirect patchRedirect;
}
