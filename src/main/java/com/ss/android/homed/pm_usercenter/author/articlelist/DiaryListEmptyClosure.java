/*
 * Replays a captured call into DiaryListFragment.dispatchUrlClick from five slots: fragment, view
 * model, context, a String and join point.
 */
package com.ss.android.homed.pm_usercenter.author.articlelist;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure for DiaryListFragment.dispatchUrlClick.
 */
public class DiaryListEmptyClosure extends AroundClosure {
    public static ChangeQuickRedirect redirectTarget;

    public DiaryListEmptyClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        // A supported proxy result is returned instead of dispatching.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{state}, this, redirectTarget, false, 51059);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // Slot order is fixed by whoever built the state array; the run parameter itself is not
        // consulted.
        DiaryListFragment.dispatchUrlClick((DiaryListFragment) this.state[0], (DiaryListViewModel4Fragment) this.state[1], (Context) this.state[2], (String) this.state[3], (JoinPoint) this.state[4]);
        return null;
    }
}
