/*
 * Forwards a proceeding around advice to ArticleFavoriteFragment.adviseBindImageData, taking the
 * fragment, view model, data callback and join point from the closure state; PatchProxy may answer
 * instead.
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
public class ArticleFavoriteBaseModelAdvice extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ArticleFavoriteBaseModelAdvice(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // When the proxy claims the call, its result replaces the fragment call entirely.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 53841);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // Each cast relies on the index order stored by the weaving side; a mismatch shows up as
        // ClassCastException.
        ArticleFavoriteFragment.adviseBindImageData((ArticleFavoriteFragment) state[0], (ArticleFavoriteViewModel4Fragment) state[1],
                (DataCallback) state[2], (JoinPoint) state[3]);
        return null;
    }
}
