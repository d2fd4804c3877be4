/*
 * Replays a captured call into
 * DiaryListFragment.LoadMoreScrollListener.dispatchLoadMoreIfAvailable with the listener, view
 * model and join point.
 */
package com.ss.android.homed.pm_usercenter.author.articlelist;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DiaryListFragment8Closure extends AroundClosure {
    public static ChangeQuickRedirect redirectTarget;

    public DiaryListFragment8Closure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        // A supported proxy result is returned instead of dispatching.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{state}, this, redirectTarget, false, 51041);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // Slot 0 is the scroll listener itself; the run parameter is ignored in favour of
        // this.state.
        DiaryListFragment.LoadMoreScrollListener.dispatchLoadMoreIfAvailable((DiaryListFragment.LoadMoreScrollListener) this.state[0], (DiaryListViewModel4Fragment) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
