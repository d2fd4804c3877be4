/*
 * AspectJ AroundClosure whose run passes its captured state to
 * BlackListFragment.BlackListViewModel4Fragment_detachBlack_Unsafe and returns null, unless the
 * PatchProxy hook answers the call first.
 */
package com.ss.android.homed.pm_usercenter.blacklist;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BlackListFragmentLogInvoker extends AroundClosure {

    public static ChangeQuickRedirect quickRedirect;

    public BlackListFragmentLogInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 52617);
        if (result.isSupported) {
            return result.result;
        }
        // Casts assume state holds, in order, the fragment, the view model, a Context, a
        // BlackListCache.Entry, the ILogParams and the JoinPoint; any other order throws
        // ClassCastException.
        Object[] ajc$state = this.state;
        BlackListFragment.BlackListViewModel4Fragment_detachBlack_Unsafe((BlackListFragment)ajc$state[0], (BlackListViewModel4Fragment)ajc$state[1], (Context)ajc$state[2], (BlackListCache.Entry)ajc$state[3], (ILogParams)ajc$state[4], (JoinPoint) ajc$state[5]);
        return null;
    }
}
