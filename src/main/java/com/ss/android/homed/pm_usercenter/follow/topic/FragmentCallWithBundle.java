/*
 * Runs as the around-advice body for the fragment's save-state step. It passes the fragment, view
 * model, Bundle and join point held in state to MyTopicListFragment.adviseSaveState and returns
 * null. The run arguments are ignored.
 */
package com.ss.android.homed.pm_usercenter.follow.topic;

import android.os.Bundle;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure; state holds the fragment, view model, bundle and join point.
public class FragmentCallWithBundle extends AroundClosure {
    public static ChangeQuickRedirect changeRedirect;

    public FragmentCallWithBundle(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        // When a patch redirect supports this call, its result is returned in place of the advice.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeRedirect, false, 55375);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // The slot order must match the casts; a Bundle anywhere but index 2 throws a
        // ClassCastException.
        MyTopicListFragment.adviseSaveState((MyTopicListFragment) state[0], (MyTopicListViewModel) state[1], (Bundle) state[2], (JoinPoint) state[3]);
        return null;
    }
}
