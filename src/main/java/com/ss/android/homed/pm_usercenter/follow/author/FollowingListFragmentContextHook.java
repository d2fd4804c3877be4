/*
 * An AspectJ around-advice closure that resumes the advised call by passing the captured state to
 * FollowingListFragment.invokeOpenOther. The PatchProxy check runs first; when it reports
 * isSupported, its result is returned and the body is skipped.
 */
package com.ss.android.homed.pm_usercenter.follow.author;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FollowingListFragmentContextHook extends AroundClosure{
    public static ChangeQuickRedirect quickRedirect;
    public FollowingListFragmentContextHook(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] array) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{array}, this, quickRedirect, false, 55184);
        if(proxy.isSupported) {
            return proxy.result;
        }
        // The array passed to run is ignored. The arguments come from the captured state, in the
        // fixed order fragment, view model, context, string, join point, so whoever builds the
        // closure must fill state in that order.
        Object[] state = this.state;
        FollowingListFragment.invokeOpenOther((FollowingListFragment) state[0], (FollowingListViewModel) state[1],  (Context)state[2], (String)state[3], (JoinPoint)state[4]);

        // The resumed call gives no value back, so the closure always returns null.
        return null;
    }
}
