/*
 * Wraps a deferred call to ArticleFavoriteFragment.adviseSaveState as an AspectJ around-closure;
 * its state array carries the fragment, the view model, the target Bundle and the join point.
 */
package com.ss.android.homed.pm_usercenter.favorite.article;

import android.os.Bundle;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ArticleFavoriteFragmentBundleInvoker extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public ArticleFavoriteFragmentBundleInvoker(final Object[] state) {
        super(state);
    }

    @Override
    public Object run(final Object[] state) {
        // A patch redirect that reports support returns its own result and skips the forwarded
        // call.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{state}, this, quickRedirect, false, 53831);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // The slot order is fragment, view model, Bundle, join point; packing them otherwise makes
        // these casts throw ClassCastException. run always returns null.
        ArticleFavoriteFragment _this = (ArticleFavoriteFragment) this.state[0];
        ArticleFavoriteViewModel4Fragment viewModel = (ArticleFavoriteViewModel4Fragment) this.state[1];
        Bundle bundle = (Bundle) this.state[2];
        JoinPoint joinPoint = (JoinPoint) this.state[3];
        ArticleFavoriteFragment.adviseSaveState(_this, viewModel, bundle, joinPoint);
        return null;
    }
}
