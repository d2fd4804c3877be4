/*
 * AspectJ AroundClosure whose run passes its captured state to
 * BlackListFragment.BlackListViewModel4Fragment_bindData_Unsafe and returns null, unless the
 * PatchProxy hook answers first.
 */
package com.ss.android.homed.pm_usercenter.blacklist;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BlackListFragmentCallbackInvoker extends AroundClosure {

    public static ChangeQuickRedirect quickRedirect;

    public BlackListFragmentCallbackInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 52621);
        if (result.isSupported) {
            return result.result;
        }
        // Casts assume state holds, in order, the fragment, the view model, a DataCallback and the
        // JoinPoint; run's own args reach only the PatchProxy hook.
        Object[] ajc$state = this.state;
        BlackListFragment.BlackListViewModel4Fragment_bindData_Unsafe((BlackListFragment)ajc$state[0], (BlackListViewModel4Fragment)ajc$state[1], (DataCallback)ajc$state[2], (JoinPoint) ajc$state[3]);
        return null;
    }
}
