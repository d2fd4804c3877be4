/*
 * An AspectJ around-closure whose run replays a captured call through
 * SpaceArticleListFragment.advisedRetryLoad. It reads three state slots: fragment, view model and
 * JoinPoint.
 */
package com.ss.android.homed.pm_usercenter.space.article;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoadFirstPageClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LoadFirstPageClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A supported patch result short-circuits the call and is returned as is. Otherwise the
        // advised method runs and null is returned.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 64085);
        if (result.isSupported) {
            return result.result;
        }
        // Runs the advised call with the values captured in state
        Object[] state = this.state;
        SpaceArticleListFragment.advisedRetryLoad((SpaceArticleListFragment) state[0],
                (SpaceArticleListViewModel4Fragment) state[1], (JoinPoint) state[2]);
        return null;
    }
}
