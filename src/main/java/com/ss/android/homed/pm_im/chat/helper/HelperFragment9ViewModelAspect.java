/*
 * An AspectJ around closure that, unless PatchProxy supplies a result, passes the captured
 * fragment, view model and join point to HelperFragment$9.kickOffCardShowAdvice.
 */
package com.ss.android.homed.pm_im.chat.helper;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure: unpacks the captured state and runs the woven body.
public class HelperFragment9ViewModelAspect extends AroundClosure {
    /**
     * Static, so one redirect covers every instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public HelperFragment9ViewModelAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // A supported proxy result is returned as is and the advice is skipped.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 46239);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result;
        }
        Object[] state = this.state;
        HelperFragment$9.kickOffCardShowAdvice((HelperFragment$9) state[0], (HelperViewModel4Fragment) state[1],
                (JoinPoint) state[2]);
        // Null is returned whatever the advice does.
        return null;
    }
}
