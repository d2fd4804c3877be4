/*
 * Resumes an intercepted TasksFragment call for AspectJ. run checks PatchProxy first, then casts
 * the four state slots (fragment, view model, Bundle, join point) and hands them to
 * TasksFragment.bundleAroundBody.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.list;

import android.os.Bundle;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ around-closure that runs the original body saved in {@code state}. */
public class FragmentBundleClosure extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * The array becomes the inherited state field that run reads later, so its order must match
     * the casts there.
     */
    public FragmentBundleClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // A hot patch may take over this call
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 52126);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        TasksFragment.bundleAroundBody((TasksFragment) state[0], (TasksViewModel4Fragment) state[1], (Bundle) state[2], (JoinPoint) state[3]);
        return null;
    }
}
