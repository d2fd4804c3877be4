/*
 * Proceeds from around advice into ArticleFavoriteFragment.adviseOpenImageList, passing the stored
 * fragment, view model, context and join point unless PatchProxy answers first.
 */
package com.ss.android.homed.pm_usercenter.favorite.article;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the original body of the fragment's woven call when the around advice proceeds.
 */
public class ArticleFavoriteContextViewModelAdvice extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ArticleFavoriteContextViewModelAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A supported proxy result short-circuits the call, so the proxy's outcome fully replaces
        // the fragment method.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 53834);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // The context is cast straight from state[2] with no check; a wrong type in that slot
        // fails here.
        ArticleFavoriteFragment.adviseOpenImageList((ArticleFavoriteFragment) state[0], (ArticleFavoriteViewModel4Fragment) state[1],
                (Context) state[2], (JoinPoint) state[3]);
        return null;
    }
}
