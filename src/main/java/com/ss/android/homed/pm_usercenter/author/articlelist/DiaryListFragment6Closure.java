/*
 * Replays a captured call into the static
 * DiaryListFragment.FavorResultObserver.dispatchShowFavorPacketGuidePopWindow, passing the
 * observer, view model, Activity, two Strings and the join point.
 */
package com.ss.android.homed.pm_usercenter.author.articlelist;

import android.app.Activity;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DiaryListFragment6Closure extends AroundClosure {
    public static ChangeQuickRedirect redirectTarget;

    public DiaryListFragment6Closure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        // When the proxy reports isSupported, its result is returned and the observer method is
        // not reached.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{state}, this, redirectTarget, false, 51036);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // Slot 0 is the FavorResultObserver, not the fragment; all slots come from the
        // constructor's state array.
        DiaryListFragment.FavorResultObserver.dispatchShowFavorPacketGuidePopWindow((DiaryListFragment.FavorResultObserver) this.state[0], (DiaryListViewModel4Fragment) this.state[1], (Activity) this.state[2], (String) this.state[3], (String) this.state[4], (JoinPoint) this.state[5]);
        return null;
    }
}
