/*
 * Replays FollowingListFragment.invokeFollow from an around-closure: receiver,
 * FollowingListViewModel, Context, a String, a boolean and the JoinPoint sit in state slots 0 to
 * 5. run returns null after the call, or a supported PatchProxy.proxy result instead.
 */
package com.ss.android.homed.pm_usercenter.follow.author;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FollowingListFragmentStringClosure extends AroundClosure {

    public static ChangeQuickRedirect quickRedirect;

    public FollowingListFragmentStringClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] vstate) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{vstate}, this, quickRedirect, false, 55179);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // Slot 4 is stored boxed, and Conversions.booleanValue turns it back into the primitive
        // boolean. Slots 2 to 4 have the types of FollowingListViewModel.toggleRelated's
        // parameters.
        FollowingListFragment.invokeFollow((FollowingListFragment) state[0], (FollowingListViewModel) state[1], (Context) state[2], (String) state[3], Conversions.booleanValue(state[4]), (JoinPoint) state[5]);
        return null;
    }
}
