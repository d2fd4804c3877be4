/*
 * Resumes an intercepted call inside TasksFragment$7 rather than TasksFragment. Unless PatchProxy
 * takes run, slot 0 is cast to TasksFragment$7 and passed with the view model and join point to
 * its viewModelAroundBody.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.list;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ around-closure that runs the original body saved in {@code state}. */
public class FragmentViewModelClosure extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public FragmentViewModelClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // A hot patch may take over this call
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 52112);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // Slot 0 must be the TasksFragment$7 instance; any object there that is not a
        // TasksFragment$7 throws ClassCastException.
        TasksFragment$7.viewModelAroundBody((TasksFragment$7) state[0], (TasksViewModel4Fragment) state[1], (JoinPoint) state[2]);
        return null;
    }
}
