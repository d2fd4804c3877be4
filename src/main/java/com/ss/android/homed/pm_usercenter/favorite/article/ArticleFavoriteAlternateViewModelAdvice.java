/*
 * Lets AspectJ around advice proceed into ArticleFavoriteFragment.adviseRefresh by unpacking the
 * state captured at the join point, unless PatchProxy handles the call first.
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
public class ArticleFavoriteAlternateViewModelAdvice extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ArticleFavoriteAlternateViewModelAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A supported PatchProxy result is returned directly, so the fragment method is not
        // called.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 53833);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // Reads the fragment, view model and join point from slots 0 to 2; this path always hands
        // null back to the advice.
        ArticleFavoriteFragment.adviseRefresh((ArticleFavoriteFragment) state[0], (ArticleFavoriteViewModel4Fragment) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
