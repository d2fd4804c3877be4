/*
 * An AspectJ around closure that, unless PatchProxy handles the call, passes four captured values
 * to HelperFragment$9.logShowEventAdvice.
 */
package com.ss.android.homed.pm_im.chat.helper;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure: unpacks the captured state and runs the woven body.
public class HelperFragment9LogParamsBAspect extends AroundClosure {
    /**
     * Static and non-final; a redirect stored here applies to all instances of this closure.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public HelperFragment9LogParamsBAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 46237);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result;
        }
        Object[] state = this.state;
        // Expects fragment, view model, log params and join point in slots 0 to 3, read from the
        // constructor's array.
        HelperFragment$9.logShowEventAdvice((HelperFragment$9) state[0], (HelperViewModel4Fragment) state[1], (ILogParams) state[2],
                (JoinPoint) state[3]);
        return null;
    }
}
