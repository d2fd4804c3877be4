/*
 * Replays a captured call into DiaryListFragment.dispatchOpenWeb with the fragment, view model,
 * context, two Strings, a boxed int and the join point.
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
 * Around-advice closure for DiaryListFragment.dispatchOpenWeb.
 */
public class DiaryListTimeClosure extends AroundClosure {
    public static ChangeQuickRedirect redirectTarget;

    public DiaryListTimeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        // Returns the proxy result in place of the dispatch when isSupported is set.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{state}, this, redirectTarget, false, 51051);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // Slot 5 is unboxed through Conversions.intValue; the two String slots are passed in
        // stored order, since a swap would pass both casts unnoticed.
        DiaryListFragment.dispatchOpenWeb((DiaryListFragment) this.state[0], (DiaryListViewModel4Fragment) this.state[1], (Context) this.state[2], (String) this.state[3], (String) this.state[4], Conversions.intValue(this.state[5]), (JoinPoint) this.state[6]);
        return null;
    }
}
