/*
 * Runs as the around-advice body for the fragment's error-refresh step. It passes the three
 * objects held in state to MyTopicListFragment.adviseErrRefresh and returns null, ignoring the
 * arguments given to run.
 */
package com.ss.android.homed.pm_usercenter.follow.topic;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure; state holds the fragment, view model and join point.
public class FragmentCallWithViewModel extends AroundClosure {
    public static ChangeQuickRedirect changeRedirect;

    public FragmentCallWithViewModel(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        // A supported patch redirect short-circuits the call and returns its own result.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeRedirect, false, 55377);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // Only three slots are read here, so a state array shorter than three fails with an index
        // error before any advice runs.
        MyTopicListFragment.adviseErrRefresh((MyTopicListFragment) state[0], (MyTopicListViewModel) state[1], (JoinPoint) state[2]);
        return null;
    }
}
