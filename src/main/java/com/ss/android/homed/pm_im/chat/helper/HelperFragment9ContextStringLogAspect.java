/*
 * An AspectJ around closure that, unless PatchProxy returns a supported result, forwards six
 * captured values to HelperFragment$9.openSchemeAdvice.
 */
package com.ss.android.homed.pm_im.chat.helper;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure: unpacks the captured state and runs the woven body.
public class HelperFragment9ContextStringLogAspect extends AroundClosure {
    /**
     * Read on each run, so assigning it later changes how subsequent calls are routed.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public HelperFragment9ContextStringLogAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 46240);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result;
        }
        Object[] state = this.state;
        // Order must be fragment, view model, context, string, log params, join point, matching
        // how the state array was filled.
        HelperFragment$9.openSchemeAdvice((HelperFragment$9) state[0], (HelperViewModel4Fragment) state[1], (Context) state[2],
                (String) state[3], (ILogParams) state[4], (JoinPoint) state[5]);
        // Returns null; nothing from the advice is passed back.
        return null;
    }
}
