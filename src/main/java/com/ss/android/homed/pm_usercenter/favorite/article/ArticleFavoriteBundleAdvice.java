/*
 * Proceeds from around advice into ArticleFavoriteFragment.adviseStart, passing the captured
 * fragment, view model, Bundle and join point, unless PatchProxy takes over.
 */
package com.ss.android.homed.pm_usercenter.favorite.article;

import android.os.Bundle;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the original body of the fragment's woven call when the around advice proceeds.
 */
public class ArticleFavoriteBundleAdvice extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ArticleFavoriteBundleAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Execution reaches the fragment method only when the proxy result is unsupported.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 53840);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // A null Bundle at index 2 passes the cast and reaches adviseStart as null.
        ArticleFavoriteFragment.adviseStart((ArticleFavoriteFragment) state[0], (ArticleFavoriteViewModel4Fragment) state[1],
                (Bundle) state[2], (JoinPoint) state[3]);
        return null;
    }
}
