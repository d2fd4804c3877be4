/*
 * An AspectJ around closure that, unless PatchProxy handles the call, calls sendCustomMessage on
 * the captured view model with four strings and log params.
 */
package com.ss.android.homed.pm_im.chat.helper;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure: unpacks the captured state and runs the woven body.
public class HelperFragmentFourStringLogAspect extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public HelperFragmentFourStringLogAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // A supported proxy result is returned and sendCustomMessage is skipped.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 46276);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result;
        }
        // Slots 2 to 5 map to the four strings in order and slot 6 to the log params; slot 0 is
        // not read.
        Object[] state = this.state;
        ((HelperViewModel4Fragment) state[1]).sendCustomMessage((String) state[2], (String) state[3], (String) state[4], (String) state[5], (ILogParams) state[6]);
        return null;
    }
}
