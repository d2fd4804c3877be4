/*
 * Holds one pending TaskFragment call as an AspectJ around-closure and replays it into
 * TaskFragment.bundleSaveAroundBody when run is invoked. The stored array must hold the fragment,
 * view model, Bundle and JoinPoint at indexes 0 to 3.
 */
package com.ss.android.homed.pm_usercenter.authortask.taskcentre.task;

import android.os.Bundle;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BundleSaveAdvice extends AroundClosure {
    public static ChangeQuickRedirect quickRedirect;

    public BundleSaveAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, this, quickRedirect, false, 52026);
        if (result.isSupported) {
            return result.result;
        }
        Object[] state = this.state;
        // The body gets the values captured at construction, not run's own args. An array in the
        // wrong order fails with ClassCastException.
        TaskFragment.bundleSaveAroundBody((TaskFragment) state[0],
                (TaskViewModel4Fragment) state[1], (Bundle) state[2],
                (JoinPoint) state[3]);
        return null;
    }
}
