package com.ss.android.homed.pm_usercenter.authortask.taskcentre.task.list;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/** AspectJ around-closure that runs the original body saved in {@code state}. */
public class FragmentSimpleClosure extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public FragmentSimpleClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // A hot patch may take over this call
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 52127);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object[] state = this.state;
        // This has the smallest layout: fragment, view model and join point only. Any extra slot
        // added at packing time is ignored unless it is read here.
        TasksFragment.simpleAroundBody((TasksFragment) state[0], (TasksViewModel4Fragment) state[1], (JoinPoint) state[2]);
        // The body returns nothing, so null is the result.
        return null;
    }
}
