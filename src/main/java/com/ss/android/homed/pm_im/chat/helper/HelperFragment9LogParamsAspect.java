/*
 * An AspectJ around closure that, unless PatchProxy handles the call, passes four captured values
 * to HelperFragment$9.logClickEventAdvice.
 */
package com.ss.android.homed.pm_im.chat.helper;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure: unpacks the captured state and runs the woven body.
public class HelperFragment9LogParamsAspect extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public HelperFragment9LogParamsAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args parameter is used only here; the advice takes its values from the constructor's
        // array.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 46236);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result;
        }
        Object[] state = this.state;
        // Order is fragment, view model, log params, join point; a shorter array throws
        // ArrayIndexOutOfBoundsException.
        HelperFragment$9.logClickEventAdvice((HelperFragment$9) state[0], (HelperViewModel4Fragment) state[1], (ILogParams) state[2],
                (JoinPoint) state[3]);
        return null;
    }
}
