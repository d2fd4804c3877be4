/*
 * Wraps a deferred call to ArticleFavoriteScrollListener.adviseLoadNextPage as an AspectJ
 * around-closure whose state array holds the listener, the view model and the join point.
 */
package com.ss.android.homed.pm_usercenter.favorite.article;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ArticleFavoriteFragment5Invoker extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public ArticleFavoriteFragment5Invoker(final Object[] state) {
        super(state);
    }

    @Override
    public Object run(final Object[] state) {
        // When the patch redirect reports support, its result is returned and the forwarded call
        // never runs.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{state}, this, quickRedirect, false, 53826);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Reads the stored state field, not the run argument. The slots must be listener, view
        // model, join point in that order, or these casts throw ClassCastException.
        ArticleFavoriteScrollListener _this = (ArticleFavoriteScrollListener) this.state[0];
        ArticleFavoriteViewModel4Fragment viewModel =
                (ArticleFavoriteViewModel4Fragment) this.state[1];
        JoinPoint joinPoint = (JoinPoint) this.state[2];
        ArticleFavoriteScrollListener.adviseLoadNextPage(_this, viewModel, joinPoint);
        return null;
    }
}
