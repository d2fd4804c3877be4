/*
 * Around-closure whose run hands receiver, FollowedListViewModel, Context, AppTab and JoinPoint,
 * stored in that order in state slots 0 to 4, to FollowedListFragment$8$2.doJumpPlatformApp. If
 * PatchProxy.proxy supplies a supported result first, that result is returned; otherwise run
 * returns null.
 */
package com.ss.android.homed.pm_usercenter.follow.author;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.bean.AppTab;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FollowedListFragment82Closure extends AroundClosure {

    /**
     * Static, so one value serves every instance of this closure and every proxy call it makes.
     */
    public static ChangeQuickRedirect quickRedirect;

    public FollowedListFragment82Closure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{state}, this, quickRedirect, false, 55106);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] stateClone = this.state;
        FollowedListFragment$8$2.doJumpPlatformApp((FollowedListFragment$8$2) stateClone[0], (FollowedListViewModel) stateClone[1], (Context) stateClone[2], (AppTab) stateClone[3], (JoinPoint) stateClone[4]);
        return null;
    }
}
