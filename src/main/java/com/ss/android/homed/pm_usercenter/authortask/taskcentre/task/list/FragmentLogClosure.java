/*
 * Lets an AspectJ around advice proceed into TasksFragment.logAroundBody. run hands the call to
 * PatchProxy first and, when unsupported, reads fragment, view model, ILogParams and join point
 * from state in that order.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.list;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ around-closure that runs the original body saved in {@code state}. */
public class FragmentLogClosure extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public FragmentLogClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // A hot patch may take over this call
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 52121);
        if (proxy.isSupported) {
            // A supported patch's result goes straight back to the caller, and the body never
            // runs.
            return proxy.result;
        }
        Object[] state = this.state;
        TasksFragment.logAroundBody((TasksFragment) state[0], (TasksViewModel4Fragment) state[1], (ILogParams) state[2], (JoinPoint) state[3]);
        return null;
    }
}
