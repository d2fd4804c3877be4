/*
 * Lets AspectJ around advice proceed into ArticleFavoriteFragment.adviseBindArticleData by
 * unpacking the state captured at the join point, unless PatchProxy handles the call first.
 */
package com.ss.android.homed.pm_usercenter.favorite.article;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the original body of the fragment's woven call when the around advice proceeds.
 */
public class ArticleFavoriteAlternateBaseModelAdvice extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ArticleFavoriteAlternateBaseModelAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A supported PatchProxy result is returned as is, and the fragment method is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 53842);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // The state order is fragment, view model, data callback, join point; any other layout
        // throws ClassCastException here.
        ArticleFavoriteFragment.adviseBindArticleData((ArticleFavoriteFragment) state[0], (ArticleFavoriteViewModel4Fragment) state[1],
                (DataCallback) state[2], (JoinPoint) state[3]);
        return null;
    }
}
