/*
 * An AspectJ around closure that, unless PatchProxy handles the call, calls sendMessage on the
 * captured view model with three strings and log params.
 */
package com.ss.android.homed.pm_im.chat.helper;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure: unpacks the captured state and runs the woven body.
public class HelperFragmentCStringLogAspect extends AroundClosure {
    /**
     * Static and writable, read on every run call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public HelperFragmentCStringLogAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 46282);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result;
        }
        // Slots 2, 3 and 4 are passed as sendMessage's three strings in that order and slot 5 as
        // its log params; slot 0 is not read.
        Object[] state = this.state;
        ((HelperViewModel4Fragment) state[1]).sendMessage((String) state[2], (String) state[3], (String) state[4], (ILogParams) state[5]);
        return null;
    }
}
