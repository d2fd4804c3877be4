/*
 * Around-closure that calls FollowedListFragment.doOpenOther with receiver, FollowedListViewModel,
 * Context, a String and the JoinPoint from state slots 0 to 4, then returns null. A supported
 * PatchProxy.proxy result is returned instead of making the call.
 */
package com.ss.android.homed.pm_usercenter.follow.author;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FollowedListFragmentTagClosure extends AroundClosure {

    public static ChangeQuickRedirect quickRedirect;

    public FollowedListFragmentTagClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] vstate) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{vstate}, this, quickRedirect, false, 55118);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // A state array shorter than five slots fails here with ArrayIndexOutOfBoundsException.
        FollowedListFragment.doOpenOther((FollowedListFragment) state[0], (FollowedListViewModel) state[1], (Context) state[2], (String) state[3], (JoinPoint) state[4]);
        return null;
    }
}
