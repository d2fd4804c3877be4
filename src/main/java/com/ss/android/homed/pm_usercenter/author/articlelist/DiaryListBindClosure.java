/*
 * Replays DiaryListFragment.dispatchErrRefresh from three captured slots (fragment, view model and
 * join point) when run.
 */
package com.ss.android.homed.pm_usercenter.author.articlelist;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure for DiaryListFragment.dispatchErrRefresh.
 */
public class DiaryListBindClosure extends AroundClosure {
    public static ChangeQuickRedirect redirectTarget;

    public DiaryListBindClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        // If the proxy reports isSupported, its result is returned and no dispatch happens.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{state}, this, redirectTarget, false, 51046);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // Only this.state is read; the run argument is ignored, and null is returned afterwards.
        DiaryListFragment.dispatchErrRefresh((DiaryListFragment) this.state[0], (DiaryListViewModel4Fragment) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
