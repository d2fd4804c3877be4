/*
 * An AspectJ around closure that, unless PatchProxy handles the call, calls hide on the view model
 * in slot 1 of its state.
 */
package com.ss.android.homed.pm_im.chat.helper;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure: unpacks the captured state and runs the woven body.
public class HelperFragmentEAspect extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public HelperFragmentEAspect(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Only run's args go to PatchProxy; hide itself takes no arguments.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 46279);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result;
        }
        // Reads slot 1 alone and casts it to the view model.
        Object[] state = this.state;
        ((HelperViewModel4Fragment) state[1]).hide();
        return null;
    }
}
