/*
 * Lets an AspectJ around advice resume a TasksFragment join point. run first offers the call to
 * PatchProxy, and only when no patch handles it does it unpack the state array (fragment, view
 * model, AppInfoProvider array, join point) into TasksFragment.arrayAroundBody.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.list;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.appinfo.AppInfoProvider;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ around-closure that runs the original body saved in {@code state}. */
public class FragmentArrayClosure extends AroundClosure {
    /**
     * Static hook read by PatchProxy.proxy on each run; it is never assigned in this class.
     */
    public static ChangeQuickRedirect quickRedirect;

    public FragmentArrayClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // A hot patch may take over this call
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 52123);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        TasksFragment.arrayAroundBody((TasksFragment) state[0], (TasksViewModel4Fragment) state[1], (AppInfoProvider[]) state[2], (JoinPoint) state[3]);
        return null;
    }
}
