/*
 * Replays a captured call into DiaryListFragment.dispatchJoin with the fragment, view model,
 * context, a boxed boolean, a String and the join point.
 */
package com.ss.android.homed.pm_usercenter.author.articlelist;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around-advice closure for DiaryListFragment.dispatchJoin.
 */
public class DiaryListTypeClosure extends AroundClosure {
    public static ChangeQuickRedirect redirectTarget;

    public DiaryListTypeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        // A supported proxy result is returned instead of calling dispatchJoin.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{state}, this, redirectTarget, false, 51060);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // Slot 3 is unboxed with Conversions.booleanValue; all slots come from this.state, not the
        // run parameter, and null is returned after the call.
        DiaryListFragment.dispatchJoin((DiaryListFragment) this.state[0], (DiaryListViewModel4Fragment) this.state[1], (Context) this.state[2], Conversions.booleanValue(this.state[3]), (String) this.state[4], (JoinPoint) this.state[5]);
        return null;
    }
}
