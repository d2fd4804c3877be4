/*
 * Proceeds from around advice into ArticleFavoriteFragment.adviseErrRefresh, using the fragment,
 * view model and join point captured in the closure state, unless PatchProxy answers first.
 */
package com.ss.android.homed.pm_usercenter.favorite.article;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the original body of the fragment's woven call when the around advice proceeds.
 */
public class ArticleFavoriteViewModelAdvice extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ArticleFavoriteViewModelAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A supported proxy result is returned directly, and the fragment is never called.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 53832);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // Uses three slots only, as in the adviseRefresh closure. Nothing from the target is
        // passed back; this path always returns null.
        ArticleFavoriteFragment.adviseErrRefresh((ArticleFavoriteFragment) state[0], (ArticleFavoriteViewModel4Fragment) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
