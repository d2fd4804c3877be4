/*
 * Around-closure that replays FollowedListFragment.doHandleAction with the receiver,
 * FollowedListViewModel, an AppInfoProvider array and the JoinPoint held in state slots 0 to 3.
 * run returns null, or the proxy's result when PatchProxy.proxy reports support.
 */
package com.ss.android.homed.pm_usercenter.follow.author;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.appinfo.AppInfoProvider;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FollowedListFragmentBindClosure extends AroundClosure {

    public static ChangeQuickRedirect quickRedirect;

    public FollowedListFragmentBindClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] vstate) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{vstate}, this, quickRedirect, false, 55114);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // The parameter is named vstate so this local can take the name state while reading the
        // inherited field.
        Object[] state = this.state;
        FollowedListFragment.doHandleAction((FollowedListFragment) state[0], (FollowedListViewModel) state[1], (AppInfoProvider[]) state[2], (JoinPoint) state[3]);
        return null;
    }
}
