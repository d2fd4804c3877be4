/*
 * Resumes an intercepted TasksFragment call that takes a DataCallback. run defers to PatchProxy
 * when it reports support; otherwise it casts fragment, view model, callback and join point from
 * state into TasksFragment.dataAroundBody.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.list;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ around-closure that runs the original body saved in {@code state}. */
public class FragmentDataClosure extends AroundClosure {
    /**
     * Static and never assigned here, so one value governs the patch check of every instance.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Expects four slots in the order run casts them; a shorter array fails with
     * ArrayIndexOutOfBoundsException inside run.
     */
    public FragmentDataClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // A hot patch may take over this call
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 52125);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        TasksFragment.dataAroundBody((TasksFragment) state[0], (TasksViewModel4Fragment) state[1], (DataCallback) state[2], (JoinPoint) state[3]);
        return null;
    }
}
