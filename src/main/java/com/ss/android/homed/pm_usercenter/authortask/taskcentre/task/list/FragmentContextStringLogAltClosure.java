/*
 * Carries the arguments of an intercepted TasksFragment call so AspectJ can run its body later.
 * run tries PatchProxy, then casts six state slots (fragment, view model, Context, String,
 * ILogParams, join point) for TasksFragment.contextStringLogAltAroundBody.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.list;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ around-closure that runs the original body saved in {@code state}. */
public class FragmentContextStringLogAltClosure extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public FragmentContextStringLogAltClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // A hot patch may take over this call
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 52122);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // Shares its slot layout with FragmentContextStringLogClosure but calls a different body,
        // so the two closures are not interchangeable.
        TasksFragment.contextStringLogAltAroundBody((TasksFragment) state[0], (TasksViewModel4Fragment) state[1], (Context) state[2], (String) state[3], (ILogParams) state[4], (JoinPoint) state[5]);
        return null;
    }
}
