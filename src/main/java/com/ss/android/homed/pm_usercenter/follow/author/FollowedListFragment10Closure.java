/*
 * An AspectJ around-closure that replays an advised call to FollowedListFragment$10.doLoadNext.
 * The receiver, the FollowedListViewModel and the JoinPoint sit in state slots 0 to 2, and run
 * passes them on and returns null. If PatchProxy.proxy reports the call as supported, run returns
 * the proxy's result instead.
 */
package com.ss.android.homed.pm_usercenter.follow.author;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FollowedListFragment10Closure extends AroundClosure {

    public static ChangeQuickRedirect quickRedirect;

    public FollowedListFragment10Closure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{state}, this, quickRedirect, false, 55085);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // The run argument only reaches the proxy; dispatch uses the array captured by the
        // constructor, so later changes to the caller's array have no effect here.
        Object[] stateClone = this.state;
        FollowedListFragment$10.doLoadNext((FollowedListFragment$10) stateClone[0], (FollowedListViewModel) stateClone[1], (JoinPoint) stateClone[2]);
        return null;
    }
}
