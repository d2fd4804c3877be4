/*
 * An AspectJ around-closure that replays a captured call through
 * SpaceArticleListFragment.advisedBindData. Whoever builds it must pack state as fragment, view
 * model, DataCallback and JoinPoint, in that order. run ignores its args and casts each slot, so a
 * different order fails at those casts.
 */
package com.ss.android.homed.pm_usercenter.space.article;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BindArticleCallbackClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BindArticleCallbackClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // When the patch proxy reports the call as supported, its result is returned and the
        // advised call is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 64083);
        if (result.isSupported) {
            return result.result;
        }
        // Runs the advised call with the values captured in state
        Object[] state = this.state;
        SpaceArticleListFragment.advisedBindData((SpaceArticleListFragment) state[0],
                (SpaceArticleListViewModel4Fragment) state[1], (DataCallback) state[2], (JoinPoint) state[3]);
        return null;
    }
}
