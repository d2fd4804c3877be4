/*
 * An AspectJ around-closure that forwards a captured delete-failure call to
 * SpaceArticleListFragment.advisedDeleteFail. State must hold the fragment, view model, group id
 * string and JoinPoint at indices 0 to 3.
 */
package com.ss.android.homed.pm_usercenter.space.article;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeleteFailedClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DeleteFailedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 64081);
        if (result.isSupported) {
            return result.result;
        }
        // Runs the advised call with the values captured in state
        Object[] state = this.state;
        // The args array given to run is never read, so every argument is the value captured in
        // state when the closure was built.
        SpaceArticleListFragment.advisedDeleteFail((SpaceArticleListFragment) state[0],
                (SpaceArticleListViewModel4Fragment) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
