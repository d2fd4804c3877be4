/*
 * Replays FollowedListFragment.doBindData for an AspectJ around advice: state slots 0 to 3 hold
 * the receiver, FollowedListViewModel, a DataCallback and the JoinPoint. run forwards them and
 * yields null unless PatchProxy.proxy returns a supported result.
 */
package com.ss.android.homed.pm_usercenter.follow.author;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FollowedListFragmentListenerClosure extends AroundClosure {

    public static ChangeQuickRedirect quickRedirect;

    public FollowedListFragmentListenerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] vstate) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{vstate}, this, quickRedirect, false, 55115);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // The DataCallback is cast without its type argument, so its element type is not checked
        // at this point.
        FollowedListFragment.doBindData((FollowedListFragment) state[0], (FollowedListViewModel) state[1], (DataCallback) state[2], (JoinPoint) state[3]);
        return null;
    }
}
