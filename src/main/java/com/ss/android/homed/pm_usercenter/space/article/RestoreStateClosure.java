/*
 * An AspectJ around-closure that replays a captured call through
 * SpaceArticleListFragment.advisedStart. It passes the fragment, view model, a Bundle and the
 * JoinPoint from state slots 0 to 3.
 */
package com.ss.android.homed.pm_usercenter.space.article;

import android.os.Bundle;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RestoreStateClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public RestoreStateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 64082);
        if (result.isSupported) {
            return result.result;
        }
        // Runs the advised call with the values captured in state
        Object[] state = this.state;
        // A null Bundle in slot 2 passes the cast unchanged, so any null handling is left to the
        // advised method.
        SpaceArticleListFragment.advisedStart((SpaceArticleListFragment) state[0],
                (SpaceArticleListViewModel4Fragment) state[1], (Bundle) state[2], (JoinPoint) state[3]);
        return null;
    }
}
