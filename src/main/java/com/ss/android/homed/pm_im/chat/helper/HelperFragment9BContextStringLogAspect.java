/*
 * Wraps an intercepted call's arguments as an AspectJ around closure and, unless PatchProxy
 * returns a supported result, passes them to HelperFragment$9.openSchemeAltAdvice.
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
public class HelperFragment9BContextStringLogAspect extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public HelperFragment9BContextStringLogAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 46242);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result;
        }
        // Arguments come from the array given to the constructor; run's own args reach only
        // PatchProxy.
        Object[] state = this.state;
        // Slots are read by position (fragment, view model, context, string, log params, join
        // point), so a reordered array throws ClassCastException.
        HelperFragment$9.openSchemeAltAdvice((HelperFragment$9) state[0], (HelperViewModel4Fragment) state[1], (Context) state[2],
                (String) state[3], (ILogParams) state[4], (JoinPoint) state[5]);
        return null;
    }
}
