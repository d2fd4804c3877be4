/*
 * Runs ArticleListFragment.proceedCall19 with a stored IUIArticleFilter and a value routed through
 * org.aspectj.a.a.b.a, once a PatchProxy hook has declined to answer.
 */
package com.ss.android.homed.pm_usercenter.author.articlelist;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.author.articlelist.bean.IUIArticleFilter;

import org.aspectj.lang.JoinPoint;

/**
 * Around closure that runs a woven call body of {@link ArticleListFragment}.
 */
public class ArticleListFragmentCall19 extends org.aspectj.a.a.a {
    public ArticleListFragmentCall19(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A supported proxy result is returned as is and skips the forwarded call.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, patchRedirect, false, 50866);
        if (proxy.isSupported) return proxy.result;
        Object[] state = this.state;
        // state[2] is cast to IUIArticleFilter, while state[3] is not cast but passed through
        // org.aspectj.a.a.b.a before it becomes the fourth argument.
        ArticleListFragment.proceedCall19(
                (ArticleListFragment) state[0],
                (ArticleListViewModel4Fragment) state[1],
                (IUIArticleFilter) state[2],
                org.aspectj.a.a.b.a(state[3]),
                (JoinPoint) state[4]
        );
        return null;
    }

    public static ChangeQuickRedirect patchRedirect;
}
