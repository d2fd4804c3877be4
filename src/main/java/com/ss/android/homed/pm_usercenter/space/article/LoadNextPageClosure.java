/*
 * An AspectJ around-closure that replays a captured call through the static advisedNextPage on
 * SpaceArticleListFragment$5. Unlike the other closures here, slot 0 must hold a
 * SpaceArticleListFragment$5 instance rather than the fragment, followed by the view model and the
 * JoinPoint.
 */
package com.ss.android.homed.pm_usercenter.space.article;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoadNextPageClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LoadNextPageClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // A supported patch result replaces the advised call entirely.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 64073);
        if (result.isSupported) {
            return result.result;
        }
        // Runs the advised call with the values captured in state
        Object[] state = this.state;
        SpaceArticleListFragment$5.advisedNextPage((SpaceArticleListFragment$5) state[0],
                (SpaceArticleListViewModel4Fragment) state[1], (JoinPoint) state[2]);
        return null;
    }
}
