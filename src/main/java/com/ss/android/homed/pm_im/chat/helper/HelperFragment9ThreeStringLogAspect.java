/*
 * An AspectJ around closure that, unless PatchProxy handles the call, forwards seven captured
 * values to HelperFragment$9.sendMessageAdvice.
 */
package com.ss.android.homed.pm_im.chat.helper;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure: unpacks the captured state and runs the woven body.
public class HelperFragment9ThreeStringLogAspect extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public HelperFragment9ThreeStringLogAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 46241);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result;
        }
        // Values come from the constructor's array; run's own args only reach PatchProxy.
        Object[] state = this.state;
        // Slots 2 to 4 are three strings passed in that order, so swapping them in the array swaps
        // the advice's arguments without any error.
        HelperFragment$9.sendMessageAdvice((HelperFragment$9) state[0], (HelperViewModel4Fragment) state[1], (String) state[2],
                (String) state[3], (String) state[4], (ILogParams) state[5], (JoinPoint) state[6]);
        return null;
    }
}
