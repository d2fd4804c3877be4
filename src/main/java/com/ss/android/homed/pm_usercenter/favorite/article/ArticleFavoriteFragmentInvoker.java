/*
 * Wraps a deferred call to ArticleFavoriteFragment.adviseInit as an AspectJ around-closure, so the
 * init arguments travel in its state array until run forwards them in one call.
 */
package com.ss.android.homed.pm_usercenter.favorite.article;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ArticleFavoriteFragmentInvoker extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public ArticleFavoriteFragmentInvoker(final Object[] state) {
        super(state);
    }

    @Override
    public Object run(final Object[] state) {
        // A patch redirect that reports support returns its own result in place of the forwarded
        // call.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{state}, this, quickRedirect, false, 53830);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // There are six slots in fixed order: fragment, view model, Context, user id, page name,
        // join point. Packing them differently makes these casts throw ClassCastException; the
        // result is always null.
        ArticleFavoriteFragment _this = (ArticleFavoriteFragment) this.state[0];
        ArticleFavoriteViewModel4Fragment viewModel = (ArticleFavoriteViewModel4Fragment) this.state[1];
        Context context = (Context) this.state[2];
        String userId = (String) this.state[3];
        String pageName = (String) this.state[4];
        JoinPoint joinPoint = (JoinPoint) this.state[5];
        ArticleFavoriteFragment.adviseInit(_this, viewModel, context, userId, pageName, joinPoint);
        return null;
    }
}
