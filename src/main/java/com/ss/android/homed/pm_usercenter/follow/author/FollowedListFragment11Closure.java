/*
 * Around-closure that replays FollowedListFragment$11.doShowPlatformDialog with five stored
 * arguments: receiver, FollowedListViewModel, Context, AppTab and JoinPoint in slots 0 to 4. run
 * returns null after the call, or the proxy's result when PatchProxy.proxy reports the call as
 * supported.
 */
package com.ss.android.homed.pm_usercenter.follow.author;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.bean.AppTab;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FollowedListFragment11Closure extends AroundClosure {

    public static ChangeQuickRedirect quickRedirect;

    public FollowedListFragment11Closure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{state}, this, quickRedirect, false, 55090);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] stateClone = this.state;
        // Each slot is cast to a fixed type, so a state array built in another order fails here
        // with ClassCastException instead of reaching doShowPlatformDialog.
        FollowedListFragment$11.doShowPlatformDialog((FollowedListFragment$11) stateClone[0], (FollowedListViewModel) stateClone[1], (Context) stateClone[2], (AppTab) stateClone[3], (JoinPoint) stateClone[4]);
        return null;
    }
}
