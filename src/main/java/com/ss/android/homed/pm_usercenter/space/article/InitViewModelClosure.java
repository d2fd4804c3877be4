/*
 * An AspectJ around-closure that replays a captured init call through
 * SpaceArticleListFragment.advisedInit. It uses eight state slots: fragment, view model, Context,
 * four strings and, last, the JoinPoint.
 */
package com.ss.android.homed.pm_usercenter.space.article;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InitViewModelClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public InitViewModelClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 64077);
        if (result.isSupported) {
            return result.result;
        }
        // Runs the advised call with the values captured in state
        Object[] state = this.state;
        // The four string slots, 3 to 6, are passed in order. Because all of them cast to String,
        // swapping two when packing state would not fail and would silently reorder the values.
        SpaceArticleListFragment.advisedInit((SpaceArticleListFragment) state[0],
                (SpaceArticleListViewModel4Fragment) state[1], (Context) state[2], (String) state[3],
                (String) state[4], (String) state[5], (String) state[6], (JoinPoint) state[7]);
        return null;
    }
}
