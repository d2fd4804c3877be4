/*
 * Runs as the around-advice body for the fragment's data-binding step. When invoked, it passes the
 * four captured state objects to MyTopicListFragment.adviseBindData and returns null. The
 * arguments given to run are ignored, so every input comes from state, whose slot order is fixed
 * by whoever builds the closure.
 */
package com.ss.android.homed.pm_usercenter.follow.topic;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure; state holds the fragment, view model, callback and join point.
public class FragmentCallWithBaseModel extends AroundClosure {
    public static ChangeQuickRedirect changeRedirect;

    public FragmentCallWithBaseModel(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        // If a patch redirect handles this call, its result is returned and adviseBindData never
        // runs.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, changeRedirect, false, 55376);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // The casts rely on slots 0 to 3 holding exactly these types; a state array built in
        // another order fails here with a ClassCastException.
        MyTopicListFragment.adviseBindData((MyTopicListFragment) state[0], (MyTopicListViewModel) state[1], (DataCallback) state[2], (JoinPoint) state[3]);
        return null;
    }
}
