/*
 * Lets AspectJ proceed into TasksFragment.viewModelOnlyAroundBody. run first offers the call to
 * PatchProxy, then casts fragment, view model and join point out of state in that order.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.list;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ around-closure that runs the original body saved in {@code state}. */
public class FragmentViewModelOnlyClosure extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * The constructor only stores the array as state; nothing is checked until run casts each
     * slot.
     */
    public FragmentViewModelOnlyClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // A hot patch may take over this call
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 52117);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        TasksFragment.viewModelOnlyAroundBody((TasksFragment) state[0], (TasksViewModel4Fragment) state[1], (JoinPoint) state[2]);
        return null;
    }
}
