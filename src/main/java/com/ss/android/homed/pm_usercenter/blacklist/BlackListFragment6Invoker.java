/*
 * AspectJ AroundClosure whose run forwards its captured state to
 * BlackListFragment$6.invokeNextPage and then returns null, unless the PatchProxy hook answers the
 * call first.
 */
package com.ss.android.homed.pm_usercenter.blacklist;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BlackListFragment6Invoker extends AroundClosure {

    public static ChangeQuickRedirect quickRedirect;

    public BlackListFragment6Invoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 52611);
        if (result.isSupported) {
            return result.result;
        }
        // The state array must hold the BlackListFragment$6 instance, the view model and the
        // JoinPoint in that order; the args given to run reach only the PatchProxy hook.
        Object[] ajc$state = this.state;
        BlackListFragment$6.invokeNextPage((BlackListFragment$6)ajc$state[0], (BlackListViewModel4Fragment)ajc$state[1], (JoinPoint) ajc$state[2]);
        return null;
    }
}
