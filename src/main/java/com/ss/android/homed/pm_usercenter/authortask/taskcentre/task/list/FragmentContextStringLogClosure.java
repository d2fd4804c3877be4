/*
 * Lets AspectJ proceed into TasksFragment.contextStringLogAroundBody. run gives PatchProxy the
 * first chance, and if it declines, pulls fragment, view model, Context, String, ILogParams and
 * join point from state in that order.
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
public class FragmentContextStringLogClosure extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public FragmentContextStringLogClosure(Object[] args) {
        super(args);
    }

    /**
     * The args parameter only goes to PatchProxy, and the body always uses the values captured at
     * construction, so arguments changed at proceed time are not applied here.
     */
    @Override
    public Object run(Object[] args) {
        // A hot patch may take over this call
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 52119);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        TasksFragment.contextStringLogAroundBody((TasksFragment) state[0], (TasksViewModel4Fragment) state[1], (Context) state[2], (String) state[3], (ILogParams) state[4], (JoinPoint) state[5]);
        return null;
    }
}
