/*
 * AspectJ AroundClosure whose run passes its captured state to
 * BlackListFragment.BlackListViewModel4Fragment_Unsafe and returns null, unless the PatchProxy
 * hook answers first.
 */
package com.ss.android.homed.pm_usercenter.blacklist;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BlackListFragmentLoadMoreInvoker extends AroundClosure {

    public static ChangeQuickRedirect quickRedirect;

    public BlackListFragmentLoadMoreInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 52619);
        if (result.isSupported) {
            return result.result;
        }
        // Casts assume state holds the fragment, the view model and the JoinPoint in that order;
        // run's own args reach only the PatchProxy hook.
        Object[] ajc$state = this.state;
        BlackListFragment.BlackListViewModel4Fragment_Unsafe((BlackListFragment)ajc$state[0], (BlackListViewModel4Fragment)ajc$state[1], (JoinPoint) ajc$state[2]);
        return null;
    }
}
