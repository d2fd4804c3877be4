/*
 * Resumes an intercepted TasksFragment call that carries only the view model. run consults
 * PatchProxy and, if it declines, passes fragment, view model and join point from state to
 * TasksFragment.viewModelAltAroundBody.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.list;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ around-closure that runs the original body saved in {@code state}. */
public class FragmentViewModelAltClosure extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public FragmentViewModelAltClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // A hot patch may take over this call
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 52118);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // Uses the same three-slot layout as FragmentViewModelOnlyClosure but targets a different
        // body.
        TasksFragment.viewModelAltAroundBody((TasksFragment) state[0], (TasksViewModel4Fragment) state[1], (JoinPoint) state[2]);
        return null;
    }
}
