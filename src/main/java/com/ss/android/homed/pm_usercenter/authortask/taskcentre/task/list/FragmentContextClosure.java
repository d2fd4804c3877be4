/*
 * Resumes an intercepted TasksFragment call. run lets PatchProxy answer first; otherwise it feeds
 * the fragment, view model, Context and join point from state into
 * TasksFragment.contextAroundBody.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.list;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ around-closure that runs the original body saved in {@code state}. */
public class FragmentContextClosure extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public FragmentContextClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // A hot patch may take over this call
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 52116);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        TasksFragment.contextAroundBody((TasksFragment) state[0], (TasksViewModel4Fragment) state[1], (Context) state[2], (JoinPoint) state[3]);
        // The body is called only for its effects, so callers of proceed always get null back
        // unless a patch returned a result.
        return null;
    }
}
