/*
 * Hands an intercepted TasksFragment call back to its body. When PatchProxy does not take the
 * call, run reads nine state slots (fragment, view model, Bundle, four Strings, TaskDataHelper,
 * join point) and passes them to TasksFragment.bundleStringsAroundBody.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.list;

import android.os.Bundle;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.TaskDataHelper;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ around-closure that runs the original body saved in {@code state}. */
public class FragmentBundleStringsClosure extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public FragmentBundleStringsClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // A hot patch may take over this call
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 52124);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Slots 3 to 6 are all cast to String, so swapping two of them at construction passes
        // wrong values silently rather than failing a cast.
        Object[] state = this.state;
        TasksFragment.bundleStringsAroundBody((TasksFragment) state[0], (TasksViewModel4Fragment) state[1], (Bundle) state[2], (String) state[3], (String) state[4], (String) state[5], (String) state[6], (TaskDataHelper) state[7], (JoinPoint) state[8]);
        return null;
    }
}
