/*
 * Resumes an intercepted TasksFragment call whose arguments include a task item. Unless PatchProxy
 * handles run, the fragment, view model, Context, TaskDataHelper.UiTask, ILogParams and join point
 * are taken from state and passed to TasksFragment.contextTaskLogAroundBody.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.list;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.TaskDataHelper;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ around-closure that runs the original body saved in {@code state}. */
public class FragmentContextTaskHelperClosure extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public FragmentContextTaskHelperClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // A hot patch may take over this call
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 52120);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // Slot 3 must hold a TaskDataHelper.UiTask, not a TaskDataHelper, or the cast throws
        // ClassCastException before the body runs; a null slot passes every cast.
        TasksFragment.contextTaskLogAroundBody((TasksFragment) state[0], (TasksViewModel4Fragment) state[1], (Context) state[2], (TaskDataHelper.UiTask) state[3], (ILogParams) state[4], (JoinPoint) state[5]);
        return null;
    }
}
