/*
 * An AspectJ around closure that, unless PatchProxy supplies a result, calls bindDataHelper on the
 * captured view model with the captured DataCallback.
 */
package com.ss.android.homed.pm_im.chat.helper;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.callback.DataCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure: unpacks the captured state and runs the woven body.
public class HelperFragmentBasemodelAspect extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public HelperFragmentBasemodelAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args parameter is only handed to PatchProxy; the call below uses values from the
        // constructor's array.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 46275);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result;
        }
        // Only slots 1 and 2 are read, as view model and callback.
        Object[] state = this.state;
        ((HelperViewModel4Fragment) state[1]).bindDataHelper((DataCallback) state[2]);
        return null;
    }
}
